/*
 * Picks where to go after a banner placement is handled, then posts an HTML_BANNER result.
 * ONBOARDING opens home. ONBOARDING_BANNER first runs the first-launch flow on the IO dispatcher
 * and then chooses What's New, the tutorial or the main screen.
 */
package app.banner

import app.flow.network.FirstLaunchFlow
import app.main.PlayerState
import app.main.ResultEmitter
import app.navigation.GarmeLixRoute
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.isDialog
import kotlinx.coroutines.withContext

suspend fun BannerViewModel.showPlacementBanner(placement: BannerPlacement) {
    cancelJobs()
    when (placement) {
        BannerPlacement.ONBOARDING -> {
            navigator.openHome()
        }

        BannerPlacement.ONBOARDING_BANNER -> {
            withContext(firstLaunchDependencies.dispatchersProvider.io) {
                FirstLaunchFlow(firstLaunchDependencies)()
            }
            // What's New is chosen when it has content; otherwise non-premium users get the
            // tutorial, and premium users get the first-run setup and the main screen.
            if (bannerInteractor.hasBannerContent(BannerPlacement.WHATS_NEW)) {
                val route = GarmeLixRoute.instance
                val eventName = BannerPlacement.WHATS_NEW.snEventName
                navigator.navigate(
                    route,
                    mapOf("SN_EVENT_NAME" to eventName)
                )
            } else if (!premiumInteractor.checkPremium()) {
                loadTutorialVariant()
            } else {
                firstLaunchUseCase.launchFirstRun()
                navigator.navigateToMain()
            }
        }

        else -> {
            // Dialog placements start the review observer; START and WHATS_NEW go to main, and any
            // other placement closes once resumed.
            if (placement.isDialog) {
                rateReviewInteractor.launchObserver()
            } else if (placement != BannerPlacement.START && placement != BannerPlacement.WHATS_NEW) {
                navigator.closeWhenResumed()
            } else {
                navigator.navigateToMain()
            }
        }
    }
    (requestResultInteractor as ResultEmitter).postResult(PlayerState.HTML_BANNER)
}
