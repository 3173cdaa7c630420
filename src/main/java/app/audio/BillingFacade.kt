/*
 * Adapts the billing library to the app's BillingApi by delegating to BillingManager, which owns
 * the billing client and its coroutine scope. startConnection must succeed first, because product
 * and purchase queries return early while the client isn't ready. A completed purchase arrives as
 * PurchaseInfo, is rebuilt into the app's PurchaseData and acknowledged, and the acknowledgement
 * result is handed back to BillingManager. Listener registration only appends to the lists of the
 * shared PurchaseListenerRegistry.
 */
package app.audio

import app.billing3.BillingConnectionListener
import app.billing3.BillingManager
import app.billing3.PurchaseListenerRegistry
import app.manager.BillingApi
import app.billing.ProductData
import app.billing.PurchaseData
import app.billing.InappDetailsData
import app.repository.PendingUpdateListener
import app.repository.PurchaseUpdateListener
import app.repository.ConnectionReadyListener
import app.repository.ContentInfo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.launch
import timber.log.Timber
import org.bridera.beltara.models.billing.ProductDetails
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.PurchaseInfo

class BillingFacade(
    private val billingService: BillingManager,
    private val billingListener: PurchaseListenerRegistry
) : BillingApi {

    override fun startConnection() {
        // Each call passes a fresh BillingConnectionListener that wraps billingService to receive
        // the connection outcome.
        billingService.billingClient.startConnection(BillingConnectionListener(billingService))
    }

    override fun queryProducts() {
        // When the client isn't ready, the request is dropped silently rather than queued, so
        // callers must call again once the client is connected.
        if (!billingService.billingClient.isReady) return
        billingService.scope.launch { billingService.queryProductDetails() }
    }

    override fun restorePurchases() {
        if (!billingService.billingClient.isReady) return
        billingService.scope.launch { billingService.queryPurchases() }
    }

    override fun handlePurchase(purchaseInfo: PurchaseInfo) {
        val product = purchaseInfo.productInfo
        // Precondition: productDetails must be ProductDetails.Inapp whatever the product type, or
        // the cast throws ClassCastException before anything is acknowledged.
        val pd = product.productDetails as ProductDetails.Inapp
        // The when covers every ProductInfo.Type value and maps each one onto the matching
        // ProductData.Type.
        val productData = ProductData(
            product.productId,
            when (product.type) {
                ProductInfo.Type.INAPP -> ProductData.Type.INAPP
                ProductInfo.Type.SUBSCRIPTION -> ProductData.Type.SUBSCRIPTION
            },
            InappDetailsData(
                pd.title, pd.description,
                pd.formattedPrice, pd.priceAmount, pd.priceCurrencyCode
            )
        )
        val data = PurchaseData(
            productData, purchaseInfo.purchaseState,
            purchaseInfo.developerPayload, purchaseInfo.isAcknowledged,
            purchaseInfo.isAutoRenewing, purchaseInfo.orderId,
            purchaseInfo.originalJson, purchaseInfo.packageName,
            purchaseInfo.purchaseTime, purchaseInfo.purchaseToken,
            purchaseInfo.signature, purchaseInfo.productId, purchaseInfo.isConsumed
        )
        // Acknowledgement is keyed only by the purchase token; the converted data is captured so
        // BillingManager gets it together with the result.
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(data.purchaseToken)
            .build()
        billingService.billingClient.acknowledgePurchase(params) { billingResult ->
            billingService.onPurchaseAcknowledged(data, billingResult)
        }
    }

    /**
     * Consumes the purchase in the store (the debug panel's "Consume Lifetime product"), so that its
     * product can be bought again; the result is only logged.
     */
    override fun consume(purchaseInfo: PurchaseInfo) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseInfo.purchaseToken)
            .build()
        billingService.billingClient.consumeAsync(params) { billingResult, _ ->
            Timber.d("consume ${purchaseInfo.productId}: ${billingResult.responseCode}")
        }
    }

    override fun purchase(productId: String): Boolean {
        // False means billingService doesn't know the product and no flow starts; true only means
        // the flow was launched, not that the purchase completed.
        if (!billingService.isProductKnown(productId)) return false

        // "inapp" is the billing library's product-type string for one-time products; subscribe
        // differs only by passing "subs".
        billingService.launchBillingFlow(productId, "inapp")
        return true
    }

    override fun subscribe(productId: String): Boolean {
        if (!billingService.isProductKnown(productId)) return false

        billingService.launchBillingFlow(productId, "subs")
        return true
    }

    override fun addSubscriptionListener(subscriptionListener: PurchaseUpdateListener) {
        billingListener.subscriptionListeners.add(subscriptionListener)
    }

    override fun addHistoryListener(historyListener: ContentInfo) {
        billingListener.historyListeners.add(historyListener)
    }

    override fun addConnectionListener(billingClientConnectionListener: ConnectionReadyListener) {
        // Connection listeners go into the registry's closeCallbacks list.
        billingListener.closeCallbacks.add(billingClientConnectionListener)
    }

    override fun addPurchaseListener(purchaseListener: PendingUpdateListener) {
        billingListener.purchaseListeners.add(purchaseListener)
    }
}
