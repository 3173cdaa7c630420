package app.main

import app.platform.ScopesProvider
import app.flow.TransformCollector
import app.flow.prefs.FavoritesDataSource
import app.repository.FirstLaunchMarker
import app.repository.GarmeLixRepository
import app.repository.PrefsHolder
import app.repository.RateReviewRepository
import app.repository.SessionPrefsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.bridera.beltara.models.garmelix.BannerArgs
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.bannerId

class RateReviewCoordinator(
    val scopesProvider: ScopesProvider,
    val rateReviewRepository: RateReviewRepository,
    val appSessionRepository: SessionPrefsRepository,
    val firstLaunchRepository: FirstLaunchMarker,
    val generationCounterRepository: PrefsHolder,
    val garmeLixRepository: GarmeLixRepository,
) : RateReviewHandler, DownloadCallback {
    /**
     * With default settings there is no replay or buffer. emit suspends for active collectors and
     * drops the value when none exist.
     */
    val bannerChannel = MutableSharedFlow<BannerAction>()
    val flow = bannerChannel.asSharedFlow()

    // Once a rate-review prompt has been shown, further requests are ignored.
    var done = false

    init {
        // The session count reaching 2 asks for the second session's review, the generation counter
        // reaching 2 for the second generation's (StateCollector kinds 0 and 1).
        scopesProvider.appScope().launch(block = StateCollectionLambda(this))
        scopesProvider.appScope().launch {
            (generationCounterRepository.prefsDataSource as FavoritesDataSource).dataStore.data
                .collect(TransformCollector(StateCollector(this@RateReviewCoordinator, 1), 5))
        }
    }

    /** A rate-review banner page was closed or sent the user to the store. */
    override fun launchObserver() {
        scopesProvider.appScope().launch {
            RateReviewLaunchObserver(this@RateReviewCoordinator)()
            // The main screen's rate-review banner hides (StateFlowCollector case 4).
            bannerChannel.emit(ScreenSpecDefault)
        }
    }

    override fun onAppShared() {
        scopesProvider.appScope().launch { ShareBannerContinuation(this@RateReviewCoordinator)() }
    }

    /** Once onboarding, its tutorial and the notification request are done: the main screen's review. */
    suspend fun requestRateAfterFirstLaunch() = BannerPlacementLambda(this)()

    suspend fun showBannerFor(
        placement: BannerPlacement,
        onShown: suspend () -> Unit,
    ) {
        if (done) return
        val campaignType = rateReviewRepository.getRateReview(placement).campaignType
        return when (campaignType) {
            CampaignType.Native -> {
                // For native reviews, done is set only when the first manager callback fires. The
                // second callback does nothing.
                val onReviewShown: suspend CoroutineScope.() -> Unit = {
                    onShown()
                    done = true
                }
                rateReviewRepository.rateUsManager.requestRateReview(
                    {
                        scopesProvider.appScope().launch(block = onReviewShown)
                    }, {
                    },
                )
            }

            is CampaignType.Custom -> {
                // A missing banner id or URL returns without setting done, so later placements can
                // still prompt.
                val bannerId = campaignType.bannerId ?: return
                val url = garmeLixRepository.getBannerUrl(bannerId) ?: return
                // onShown and done run only after emit returns.
                bannerChannel.emit(ShowBannerAction(BannerArgs(placement.snEventName, url)))
                onShown()
                done = true
            }

            CampaignType.None -> {
                // skip
            }
        }
    }
}
