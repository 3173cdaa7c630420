/*
 * Wraps a Google Play BillingClient: it loads product details into a local cache, reads purchase
 * history and active purchases, and passes results to the listener lists held by the injected
 * registry. The cache filled by queryProductDetails gates processPurchases, which skips any
 * purchase whose product has no cached details, so details need to be loaded before purchases are
 * handled. Purchases reach processPurchases both from the client's update listener and from
 * queryPurchases. Verified, recognised purchases are routed by product type and catalog
 * membership, then acknowledged if they are still unacknowledged.
 */
package app.billing3

import android.content.Context
import app.navigation.ActivityProvider
import app.billing.HistoryRecord
import app.billing.ProductData
import app.billing.PurchaseData
import app.mapping.QueryBuilderUtil
import app.billing.BillingCatalog as ProductIdCatalog
import app.products.ProductIdsProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.qonversion.android.sdk.Qonversion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import org.bridera.beltara.models.billing.SubsHistoryRecord

/**
 * [BillingManager] manages connection with GooglePlayBilling, using [BillingClient].
 * Also it manages subscriptions and in-app purchase state.
 */
class BillingManager(
    context: Context,
    private val activityProvider: ActivityProvider,
    internal val productIdsProvider: ProductIdsProvider,
    private val billingListener: PurchaseListenerRegistry,
) {

    /**
     * The Main dispatcher runs the coroutines started by start on the main thread, and
     * SupervisorJob keeps a failure in one launched query from cancelling the other.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Local cache of available on GooglePlay products.
     */
    private val productDetails: MutableMap<String, ProductDetails?> = mutableMapOf()

    /**
     * Every purchase update from Play goes through processPurchases with auto-acknowledge routing
     * on. The billing result is ignored, so a null or empty list does nothing.
     */
    internal val billingClient = BillingClient.newBuilder(context)
        .setListener { _, purchases -> processPurchases(purchases, true) }
        .enablePendingPurchases()
        .build()

    /**
     * Requests a fresh list of all available on Google Play subscription or in-app product details for product ids
     * which are contained within [productList].
     * Sends them to clients (updates current [productDetails]).
     * @param productList list of productIds
     * @param type must be one of BillingClient.ProductType.INAPP or BillingClient.ProductType.SUBS
     */
    internal suspend fun queryProductDetails(productList: List<String>, type: String) {
        // An empty id list or a client that is not ready returns silently, and no listener hears
        // anything.
        if (productList.isEmpty()) return
        if (!billingClient.isReady()) return // Not connected to Google Play Billing.
        val params = productList.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(type)
                .build()
        }
        val res = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder()
                .setProductList(params)
                .build()
        )
        // onProductDetailsLoaded fires on any OK result, before the cache is updated and even when
        // no details come back.
        if (res.billingResult.isResultOk()) {
            billingListener.onProductDetailsLoaded()
            res.productDetailsList?.forEach { details ->
                productDetails[details.productId] = details
            }
            // The whole cache is converted, not just this response, and then narrowed to the
            // requested ids. For example, with SUBS ids a and b already cached and an INAPP
            // request for c, only c is sent. Requested ids that were never returned are absent
            // from the map.
            val dm = productDetails.filter { it.value != null }
                .map { (productId, details) -> productId to QueryBuilderUtil.toProductData(details!!) }.toMap()
            val set = productList.toSet()
            val res2 = LinkedHashMap<String, ProductData>()
            dm.forEach { (productId, info) ->
                if (set.contains(productId)) res2[productId] = info }
            // A type other than INAPP or SUBS updates the cache but notifies no product listener.
            when (type) {
                BillingClient.ProductType.INAPP -> {
                    billingListener.purchaseListeners.forEach { listener ->
                        listener.onProductInfo(res2)
                    }
                }
                BillingClient.ProductType.SUBS -> {
                    billingListener.subscriptionListeners.forEach { listener ->
                        listener.onProductInfo(res2)
                    }
                }
            }
        }
    }

    /**
     * Queries and provides to clients purchase history
     * for INAPP and SUBS, even if some of these queries failed.
     * Sends result to [billingListener].
     */
    internal suspend fun queryPurchaseHistory() {
        // Both history queries run one after the other in this coroutine. A failed result adds
        // nothing to the list rather than stopping the method.
        val inAppResult = billingClient.queryPurchaseHistory(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val subsResult = billingClient.queryPurchaseHistory(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val result = mutableListOf<HistoryRecord>()
        if (inAppResult.billingResult.isResultOk()) {
            inAppResult.purchaseHistoryRecordList?.also { records ->
                result.addAll(records.map {
                    // The second argument is true for in-app records and false for subscription
                    // records.
                    QueryBuilderUtil.toRecord(it, true)
                })
            }
        }
        if (subsResult.billingResult.isResultOk()) {
            subsResult.purchaseHistoryRecordList?.also { records ->
                result.addAll(records.map {
                    QueryBuilderUtil.toRecord(it, false)
                })
            }
        }
        // Each history listener's list is cleared and refilled with sku and purchase time only. If
        // both queries fail, listeners end up with an empty history.
        billingListener.historyListeners.forEach { listener ->
            listener.purchaseHistory.clear()
            listener.purchaseHistory.addAll(result.map {
                SubsHistoryRecord(
                    it.sku,
                    it.purchaseTime
                )
            })
        }
    }

    /**
     * Queries and provides to clients active purchases for INAPP and SUBS, even if some of these queries failed.
     * If no purchase records were found sends restore message to clients.
     */
    internal suspend fun queryPurchases() {
        // Each result goes through processPurchases with auto-acknowledge routing on, so restored
        // purchases follow the same path as live updates.
        val resInApp = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        processPurchases(resInApp.purchasesList, true)
        val resSubs = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        processPurchases(resSubs.purchasesList, true)
        // Check if the user has nothing to be restored.
        // Then send a event to notify that.
        if (resInApp.purchasesList.isEmpty() && resSubs.purchasesList.isEmpty()) {
            // Only subscription listeners receive restore, and only when both lists are empty. The
            // response codes are not checked, so the list contents alone decide.
            billingListener.subscriptionListeners.forEach { listener ->
                listener.restore()
            }
        }
    }
    
    /**
     * Returns whether the billing request succeeded.
     */
    private fun BillingResult.isResultOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK

    /**
     * Checks whether details of the product are cached.
     */
    fun isProductKnown(productId: String): Boolean {
        // A missing key and a stored null, which is written when a lookup found nothing, both
        // yield false.
        val skuDetails = productDetails[productId] ?: return false
        return skuDetails != null
    }

    /**
     * Launch the billing flow.
     * @param productId product to be purchased.
     */
    fun launchBillingFlow(productId: String, offerToken: String) {
        // Without a current activity, no flow starts and nothing is reported.
        val activity = activityProvider.getActivity() ?: return
        fun launch(skuDetails: ProductDetails?) {
            if (skuDetails == null) {
                return
            }
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetails)
            // The token comes from the first subscription offer in the details. In-app products
            // have no subscription offers, so no token is set for them.
            skuDetails.subscriptionOfferDetails?.firstOrNull()?.let {
                productParams.setOfferToken(it.offerToken)
            }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams.build()))
                .build()
            billingClient.launchBillingFlow(activity, flowParams)
        }
        // When the client is not ready, launch(null) returns at once, so no flow starts.
        if (!billingClient.isReady()) {
            launch(null)
            return
        }
        val skuDetails = productDetails[productId]
        if (skuDetails != null) {
            launch(skuDetails)
        } else {
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(offerToken)
                            .build()
                    ))
                    .build()
            ) { _, detailsList ->
                val details = detailsList.firstOrNull()
                // Storing a null result here makes isProductKnown false for this id until a later
                // details query replaces the entry.
                productDetails[productId] = details
                launch(details)
            }
        }
    }

    internal fun reportError(message: String) {
        // One Throwable is built and logged through Timber once per registered error listener. The
        // listeners themselves are not called, and with none registered nothing is logged.
        val throwable = Throwable(message)
        billingListener.errorListeners.forEach { _ ->
            Timber.e(throwable)
        }
    }

    /**
     * Handle a result from querying of user's purchases.
     */
    fun processPurchases(
        purchasesList: List<Purchase>?,
        isAutoAcknowledgeEnabled: Boolean,
    ) {
        if (purchasesList.isNullOrEmpty()) return
        purchasesList.forEach { purchase ->
            val productId = purchase.products.first()
            // Only the first product id of each purchase is used. A purchase whose product has no
            // cached details is skipped entirely, including acknowledgement.
            val productInfo = isProductKnown(productId)
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && productInfo) {
                // If the provider rejects the raw JSON and signature, the error is logged and the
                // loop moves to the next purchase without acknowledging this one.
                val isSignatureValid = productIdsProvider.verifyPurchase(purchase.originalJson, purchase.signature)
                if (!isSignatureValid) {
                    reportError("Billing error: processPurchases. Signature is not valid for: $purchase")
                    return@forEach
                }
                // Grant entitlement to the user.
                val details = productDetails[productId]
                // The cached product type picks the listener list, and catalog membership then
                // picks the callback. For example, an INAPP id in the consumable catalog goes to
                // consume when auto-acknowledge is on, and to sync2 after a purchase sync when it
                // is off. An id in neither catalog reaches no listener but is still acknowledged
                // below.
                when (details?.productType) {
                    BillingClient.ProductType.INAPP -> {
                        val p = QueryBuilderUtil.toPurchaseData(purchase, productDetails)
                        billingListener.purchaseListeners.forEach { listener ->
                            if (isAutoAcknowledgeEnabled) {
                                if (ProductIdCatalog.inapp.contains(p.productId)) {
                                    listener.applyPurchase(p)
                                } else if (ProductIdCatalog.consumable.contains(p.productId)) {
                                    listener.consume(p)
                                }
                            } else {
                                if (ProductIdCatalog.inapp.contains(p.productId)) {
                                    // The sync call sits inside the listener loop, so it runs once
                                    // per purchase listener.
                                    Qonversion.shared.syncPurchases()
                                    listener.sync(p)
                                } else if (ProductIdCatalog.consumable.contains(p.productId)) {
                                    Qonversion.shared.syncPurchases()
                                    listener.sync2(p)
                                }
                            }
                        }
                    }
                    BillingClient.ProductType.SUBS -> {
                        val p = QueryBuilderUtil.toPurchaseData(purchase, productDetails)
                        billingListener.subscriptionListeners.forEach { listener ->
                            if (isAutoAcknowledgeEnabled) {
                                if (ProductIdCatalog.subscriptions.contains(p.productId)) {
                                    listener.restoreSubscription(p)
                                }
                            } else {
                                if (ProductIdCatalog.subscriptions.contains(p.productId)) {
                                    listener.syncSubscription(p)
                                }
                            }
                        }
                    }
                }
                // Every unacknowledged purchase that passed the checks above is acknowledged,
                // whatever the routing did. The callback is empty, so the acknowledgement result
                // is ignored.
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(params) { }
                }
            }
        }
    }

    /** The listener registry the connection listener notifies. */
    internal val listenerRegistry: PurchaseListenerRegistry get() = billingListener

    /** Queries the details of every known subscription and in-app product. */
    internal suspend fun queryProductDetails() {
        // Each call sends listeners only the slice for its own id list. In-app listeners therefore
        // get two separate onProductInfo calls, and onProductDetailsLoaded can fire up to three
        // times.
        queryProductDetails(productIdsProvider.subsProductIds, BillingClient.ProductType.SUBS)
        queryProductDetails(productIdsProvider.inAppProductIds, BillingClient.ProductType.INAPP)
        queryProductDetails(productIdsProvider.extraInAppProductIds, BillingClient.ProductType.INAPP)
    }

    /** The store connection was lost; it is started again when the network comes back. */
    fun onBillingServiceDisconnected() {
        // Nothing here restarts the connection; it only logs through reportError.
        reportError("onBillingServiceDisconnected")
    }

    /** An acknowledged in-app purchase is granted to the in-app listeners. */
    fun onPurchaseAcknowledged(purchase: PurchaseData, billingResult: BillingResult) {
        // A non-OK result is logged with its response code, and no listener is granted the
        // purchase.
        if (!billingResult.isResultOk()) {
            reportError("onPurchaseAcknowledged: " + billingResult.responseCode)
            return
        }
        billingListener.purchaseListeners.forEach { it.applyPurchase(purchase) }
    }

    companion object {
        /**
         * Performs the same check as the private extension, for callers outside the class.
         */
        fun isResultOk(billingResult: BillingResult): Boolean =
            billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Loads purchase history and current purchases.
     */
    fun start() {
        // The two queries run as separate coroutines, so their listener updates may interleave.
        // Neither waits for product details, so purchases found before details are cached are
        // skipped by processPurchases.
        scope.launch { queryPurchaseHistory() }
        scope.launch { queryPurchases() }
    }
}
