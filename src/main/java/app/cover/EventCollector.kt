package app.cover

import app.banner.BannerViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.billing.PurchaseInfo

/**
 * The merged collector R8 left under this name, kind 2 (SubscriptionCollectLambda): the purchases
 * the store reports while a banner is shown. Each one completes the purchase on the page shown
 * last, reports the page's banner and reloads its placement, as the premium state does
 * (PremiumStateCollector).
 */
class EventCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        onPurchase(value as PurchaseInfo)
    }

    suspend fun onPurchase(purchase: PurchaseInfo) {
        val viewModel = target as BannerViewModel
        // onPurchaseCompleted reads the last page too; it throws on an empty page list.
        val page = viewModel.pagesState.value.pages.last().bannerPage
        viewModel.onPurchaseCompleted(purchase)
        viewModel.bannerInteractor.trackEvent(page.bannerId)
        viewModel.loadBannerPage(page.placement)
    }
}
