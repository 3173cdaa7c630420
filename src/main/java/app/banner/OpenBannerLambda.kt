/*
 * Picks one URL and display mode for the current placement, builds a BannerPage for it and, for
 * onboarding users without premium, a second paywall page. All pages are passed to showPages in a
 * single call. The rate-review placement takes its URL from bannerId. Without a bannerId it starts
 * the rate-review observer and returns early, so no page is shown. Every page gets its own
 * coroutine scope that shares viewModelScope's context, with only the dispatcher swapped to io.
 */
package app.banner

import androidx.lifecycle.viewModelScope
import app.html.EmbeddedSource
import app.html.BannerUrlResolver
import app.html.WebViewEventInteractor as GarmeLixHandler
import app.html.SnSource
import app.state.DisplayMode as BannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import org.koin.core.component.get
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.isRateReview
import java.text.NumberFormat
import java.util.Locale

/**
 * Executes the actual banner-open flow: builds the pages for the placement
 * (plus the onboarding paywall for non-premium users) and hands them to the
 * view model on the main dispatcher.
 */
internal class OpenBannerLambda(private val viewModel: BannerViewModel) {
    suspend operator fun invoke() {
        Timber.d("[GarmeLix] onOpenBanner snEventName=${viewModel.snEventName}")
        if (viewModel.placement == BannerPlacement.ONBOARDING) {
            // The config fetch runs in a separate coroutine, so invoke does not wait for it and
            // page building goes on at once.
            viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                viewModel.getConfig()
            }
        }

        val newPages = mutableListOf<Page>()

        val displayMode: BannerType
        val url: String
        if (viewModel.placement.isRateReview) {
            // Without a bannerId there is no page to open; the rate-review flow runs on its own.
            val sn = viewModel.bannerId ?: run {
                viewModel.rateReviewInteractor.launchObserver()
                return
            }
            displayMode = BannerType.SN
            url = viewModel.withLanguageTag(sn)
        } else {
            // Prefer the prefetched content, fall back to the placement URL.
            val hasContent = viewModel.bannerInteractor.hasBannerContent(viewModel.placement)
            // Even when content is reported but resolveUrl returns null, the elvis falls back to
            // getPlacementUrl, so source always comes from one of these two calls.
            val source = (if (hasContent) viewModel.bannerInteractor.resolveUrl(viewModel.placement)
            else null)
                ?: viewModel.bannerInteractor.getPlacementUrl(viewModel.placement)

            // The when has no else branch, so source can only be an SnSource or an EmbeddedSource;
            // any other source type would need its own branch here.
            displayMode = when (source) {
                is SnSource -> BannerType.SN
                is EmbeddedSource -> BannerType.EMBEDDED
            }
            url = viewModel.withLanguageTag(source.url)
        }
        val page = createPage(viewModel.placement, displayMode)
        newPages += Page(page, url)
        // This keeps viewReady and sets the second flag to true for the first page only; the
        // paywall page never gets this update.
        page.loadState.update { PageReadyParams(it.viewReady, true) }

        // Premium users get only the placement page; the premium check runs after that page is
        // already built.
        if (viewModel.placement == BannerPlacement.ONBOARDING && !viewModel.premiumInteractor.checkPremium()) {
            val paywall =
                viewModel.bannerInteractor.resolveUrl(BannerPlacement.ONBOARDING_BANNER)
                    ?: viewModel.bannerInteractor.getPlacementUrl(BannerPlacement.ONBOARDING_BANNER)
            val paywallUrl = viewModel.withLanguageTag(paywall.url)
            val paywallPage = createPage(
                BannerPlacement.ONBOARDING_BANNER,
                when (paywall) {
                    is SnSource -> BannerType.SN
                    is EmbeddedSource -> BannerType.EMBEDDED
                },
            )
            // Any pending onboardingJob is cancelled only after the paywall page has been added.
            newPages += Page(paywallPage, paywallUrl)
            (viewModel.bannerInteractor as BannerUrlResolver).onboardingJob?.cancel()
        }

        // The UI update happens on the main dispatcher, with all pages at once and the placement
        // page first.
        withContext(viewModel.dispatchers.main) {
            viewModel.showPages(newPages)
        }
    }

    private fun createPage(placement: BannerPlacement, bannerType: BannerType): BannerPage {
        val handler = viewModel.get<GarmeLixHandler>()
        // Because the view model's Job is part of this context, cancelling viewModelScope also
        // cancels work launched in this scope.
        val scope = CoroutineScope(viewModel.viewModelScope.coroutineContext + viewModel.dispatchers.io)
        // Currency follows the app locale (the default locale LocaleUpdater sets, GetCurrentLocaleLanguageTag's).
        val currencyFormat = NumberFormat.getCurrencyInstance(
            Locale.forLanguageTag(Locale.getDefault().toLanguageTag())
        )
        val page = BannerPage(placement, handler, viewModel, scope, currencyFormat)
        // The display mode is set after construction rather than passed to the constructor.
        page.displayMode = bannerType
        return page
    }
}
