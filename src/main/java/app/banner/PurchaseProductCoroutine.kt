/*
 * Buys a product by ID. It checks the network, then looks the product up in the loaded list and
 * launches an observer job that matches the product type. Only after that does it run the purchase
 * and react to the result.
 */
package app.banner

import androidx.lifecycle.viewModelScope
import app.banner.status.GarmeLixStatus
import app.billing2.PurchaseResult
import app.billing2.purchase
import app.main.EventHub
import org.bridera.beltara.models.billing.ProductInfo
import kotlinx.coroutines.launch

suspend fun BannerViewModel.purchaseProduct(productId: String) {

    if (!networkAvailable.isNetworkAvailable()) {
        ratingState.value = GarmeLixStatus.NO_NETWORK
        return
    }

    val product = productsState.value.firstOrNull { info ->
        info.productId == productId
    } ?: run {
        // An ID that is not in productsState shows the error events and returns before any job is
        // launched.
        return errorsBottomSheetInteractor.runEvents()
    }

    // cancelJobs is called before each launch; INAPP stores its job in loadJob and SUBSCRIPTION
    // stores it in collectJob, both on the IO dispatcher.
    when (product.type) {
        ProductInfo.Type.INAPP -> {
            cancelJobs()
            loadJob = viewModelScope.launch(dispatchers.io) {
                PremiumObserverLambda(this@purchaseProduct)()
            }
        }

        ProductInfo.Type.SUBSCRIPTION -> {
            cancelJobs()
            collectJob = viewModelScope.launch(dispatchers.io) {
                SubscriptionCollectLambda(this@purchaseProduct)()
            }
        }
    }

    // The observer job is launched before this call, so it already exists when the result comes
    // back.
    when (buyProduct.purchase(productId)) {
        // A cancelled purchase shows an error whose try-again action buys the product again.
        PurchaseResult.CANCELED -> (errorsBottomSheetInteractor as EventHub).emitAction(action = { viewModelScope.launch { purchaseProduct(productId) } })
        // FAIL shows the error events, and OK needs no handling here.
        PurchaseResult.FAIL -> errorsBottomSheetInteractor.runEvents()
        PurchaseResult.OK -> {}
    }
}
