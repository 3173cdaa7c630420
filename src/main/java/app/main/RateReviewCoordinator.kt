package app.main

import app.platform.ScopesProvider
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.bridera.beltara.models.garmelix.BannerArgs
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.getBannerId

class RateReviewCoordinator(
    val scopesProvider: ScopesProvider,
    val rateReviewRepository: RateReviewRepository,
    val appSessionRepository: SessionPrefsRepository,
    val firstLaunchRepository: FirstLaunchMarker,
    val generationCounterRepository: PrefsHolder,
    val garmeLixRepository: GarmeLixRepository,
) : RateReviewHandler {
    /**
     * With default settings there is no replay or buffer. emit suspends for active collectors and
     * drops the value when none exist.
     */
    val bannerChannel = MutableSharedFlow<ShowBannerAction>()
    val bannerFlow = bannerChannel.asSharedFlow()

    // Once a rate-review prompt has been shown, further requests are ignored.
    var done = false

    override fun launchObserver() {
        scopesProvider.appScope().launch {
            // combine starts only after both flows emit once. It then reruns on every change, so
            // one open count can be handled repeatedly.
            combine(
                appSessionRepository.appOpenCount,
                rateReviewRepository.eventFlow,
            ) { count, event -> count to event }.collect { (count, event) ->
                if (!firstLaunchRepository.isFirstLaunch.first()) {
                    when {
                        event == null -> showBannerFor(BannerPlacement.APP_OPEN) { done = true }
                        // Generation events prompt only while the counter reads exactly zero.
                        event == RateReviewEvent.Generation && generationCounterRepository.getValue() == 0L -> showBannerFor(BannerPlacement.APP_OPEN) { done = true }
                        event == RateReviewEvent.Favorite -> showBannerFor(BannerPlacement.APP_OPEN) { done = true }
                    }
                }

                when {
                    // Count 2 goes to the second-session job, and counts 3, 6, 9 to the cadence
                    // job. A count of 0 also matches the cadence branch.
                    count == 2 -> SecondSessionBannerJob(this@RateReviewCoordinator).run()
                    count.rem(3) == 0 -> CadenceBannerJob(this@RateReviewCoordinator).run()
                }
            }
        }
    }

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
                (rateReviewRepository as RateReviewRepositoryImpl).rateUsManager.show(
                    {
                        scopesProvider.appScope().launch(block = onReviewShown)
                    }, {
                    },
                )
            }

            is CampaignType.Custom -> {
                // A missing banner id or URL returns without setting done, so later placements can
                // still prompt.
                val bannerId = campaignType.getBannerId() ?: return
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
