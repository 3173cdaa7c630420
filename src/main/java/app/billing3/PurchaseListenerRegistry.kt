package app.billing3

import app.products.ProductIdCatalog
import app.purchases.PurchaseData
import app.repository.ConnectionReadyListener
import app.repository.PurchaseInfoEmitter
import app.repository.PurchaseMapper
import kotlinx.coroutines.launch

/**
 * Registry for purchase listeners and billing setup listeners.
 */
class PurchaseListenerRegistry {

    val purchaseListeners = ArrayList<PurchaseMapper>()

    val billingEvents = ArrayList<Any>()
    val pendingRequests = ArrayList<Any>()

    val closeCallbacks = ArrayList<ConnectionReadyListener>()

    /**
     * Also runs after a failed billing setup.
     */
    fun notifySetupFinished() {
        for (listener in closeCallbacks) {
            listener.onSetupFinished()
        }
    }

    /**
     * The product check depends only on the purchase, so an excluded or non-in-app purchase
     * reaches no listener; otherwise each listener gets its own coroutine in its manager's scope.
     */
    fun onPurchaseUpdated(purchaseInfo: PurchaseData) {
        for (l in purchaseListeners) {
            val productId = purchaseInfo.productId()

            // Only one-time products that are not excluded are forwarded.
            if (productId in ProductIdCatalog.excludedProductIds || productId !in ProductIdCatalog.inAppProductIds) {
                continue
            }

            val purchaseManager = l.purchaseManager
            purchaseManager.coroutineLauncher.scopeProvider.scope().launch(
                block = PurchaseInfoEmitter(purchaseManager, purchaseInfo)
            )
        }
    }
}
