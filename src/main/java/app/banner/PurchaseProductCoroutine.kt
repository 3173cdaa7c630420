package app.banner

import androidx.lifecycle.viewModelScope
import app.banner.status.GarmeLixStatus
import app.billing2.PurchaseResult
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
        // An unknown productId shows an error and starts no purchase.
        return errorsBottomSheetInteractor.showError()
    }

    when (product.type) {
        ProductInfo.Type.MI -> {
            // Existing jobs are cancelled so that only one collector runs.
            cancelJobs()
            premiumCollectJob = viewModelScope.launch(dispatchersProvider.io) {
                premiumCollect()
            }
        }

        ProductInfo.Type.MS -> {
            cancelJobs()
            subscriptionCollectJob = viewModelScope.launch(dispatchersProvider.io) {
                subscriptionCollect()
            }
        }
    }

    // The collector is already launched, so it is running before the purchase result arrives.
    when (inAppPurchaseSource.purchase(productId)) {
        // A cancelled purchase shows an error whose action calls bindLifecycleEnd.
        PurchaseResult.CANCELED -> errorsBottomSheetInteractor.showErrorWithAction(onError = { bindLifecycleEnd() })
        PurchaseResult.FAIL -> errorsBottomSheetInteractor.showError()
        PurchaseResult.OK -> {}
    }
}
