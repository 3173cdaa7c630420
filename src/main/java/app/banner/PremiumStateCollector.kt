/*
 * On each premium-state emission, reads the page currently shown and the current subscription
 * state, not the emitted value, then reloads that page's placement.
 */
package app.banner

import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.billing.SubscriptionState

internal class PremiumStateCollector(private val viewModel: BannerViewModel) :
    FlowCollector<PremiumState> {
    override suspend fun emit(value: PremiumState) {
        handleState(value)
    }

    /**
     * Completes a pending subscription purchase, if any, and then reloads the
     * placement of the page that is currently shown.
     */
    private suspend fun handleState(state: PremiumState) {
        val pagesState = viewModel.pagesState.value
        // currentPage indexes into pages, so a state that arrives while the list is empty cannot
        // be handled.
        val bannerPage = pagesState.pages[pagesState.currentPage].bannerPage

        val info = when (val subState = viewModel.subscriptionRepository.collectSubscriptionState().value) {
            is SubscriptionState.Subscribed -> subState.purchaseInfo
            else -> null
        }
        // Without a Subscribed state, only the reload happens; purchase completion and tracking
        // are skipped.
        if (info == null) {
            viewModel.loadBannerPage(bannerPage.placement)
            return
        }

        // The order is fixed: first purchase completion, then tracking by the page's bannerId,
        // then the reload.
        viewModel.onPurchaseCompleted(info)
        viewModel.bannerInteractor.trackEvent(bannerPage.bannerId)
        viewModel.loadBannerPage(bannerPage.placement)
    }
}
