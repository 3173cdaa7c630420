/*
 * Keeps the listener lists for purchases and billing setup. The adapter calls
 * `notifySetupFinished` once setup ends, whether or not billing is available. Purchase updates are
 * filtered by product id and then handed to each purchase listener's manager in a coroutine on its
 * app scope.
 */
package app.billing3

import app.billing.BillingCatalog as ProductIdCatalog
import app.billing.PurchaseData
import app.repository.ConnectionReadyListener
import app.repository.ContentInfo
import app.repository.PendingUpdateListener
import app.repository.PurchaseInfoEmitter
import app.repository.PurchaseUpdateListener
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Registry for purchase listeners and billing setup listeners.
 */
class PurchaseListenerRegistry {

    val purchaseListeners = ArrayList<PendingUpdateListener>()
    val subscriptionListeners = ArrayList<PurchaseUpdateListener>()
    val historyListeners = ArrayList<ContentInfo>()
    val errorListeners = ArrayList<Any>()

    val billingEvents = ArrayList<Any>()
    val pendingRequests = ArrayList<Any>()

    val closeCallbacks = ArrayList<ConnectionReadyListener>()

    /**
     * Callbacks run in the order they were added.
     */
    fun notifySetupFinished() {
        for (listener in closeCallbacks) {
            listener.onSetupFinished()
        }
    }

    /**
     * The filter depends only on the product id, so an excluded or non-in-app product reaches no
     * listener, and an accepted one starts one coroutine per listener.
     */
    fun onPurchaseUpdated(purchaseInfo: PurchaseData) {
        for (l in purchaseListeners) {
            val productId = purchaseInfo.productId

            // Only one-time products that are not excluded are forwarded.
            if (productId in ProductIdCatalog.excludedProductIds || productId !in ProductIdCatalog.inAppProductIds) {
                continue
            }

            val purchaseManager = l.purchaseManager
            purchaseManager.scopesProvider.scopes.appScope().launch {
                PurchaseInfoEmitter(purchaseManager, purchaseInfo)(this)
            }
        }
    }

    /** Product details came from the store; the listeners get them once they are cached. */
    fun onProductDetailsLoaded() {
        Timber.d("Billing product details loaded")
    }
}
