package app.repository

import app.billing.ProductData
import app.billing.PurchaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.bridera.beltara.models.billing.SubsHistoryRecord
import timber.log.Timber

/** The subscription repository under the name its purchase jobs take. */
typealias PurchaseRepository = SubscriptionRepository

/** The subscription repository under the name the limits manager's purchase jobs cast to. */
typealias BillingRepositoryImpl = SubscriptionRepository

/** Told when the store connection's setup has finished, whatever its outcome; onReady is what the adder wants done then. */
class ConnectionReadyListener(private val onReady: () -> Unit = {}) {
    fun onSetupFinished() {
        Timber.d("Billing setup finished")
        onReady()
    }
}

/** The in-app products' listener: their details and purchases reach the repository's flows. */
class PendingUpdateListener(internal val purchaseManager: PurchaseRepository) {
    private fun run(block: suspend () -> Unit) {
        purchaseManager.scopesProvider.scopes.appScope().launch { block() }
    }

    fun onProductInfo(products: Map<String, ProductData>) = run { ProductInfoMapAction(purchaseManager, products)() }
    fun applyPurchase(purchase: PurchaseData) = run { PurchaseSaveCoroutine(purchaseManager, purchase).save() }
    fun consume(purchase: PurchaseData) = run { PurchaseFlowEmitter(purchaseManager, purchase).emit() }
    fun sync(purchase: PurchaseData) = run { purchaseInfoSync(purchaseManager, purchase) }
    fun sync2(purchase: PurchaseData) = run { PurchaseUpdateCoroutine(purchaseManager, purchase).update() }
}

/** The subscriptions' listener: their details, restored and synced purchases set the subscription state. */
class PurchaseUpdateListener(private val purchaseManager: PurchaseRepository) {
    private fun run(block: suspend CoroutineScope.() -> Unit) {
        purchaseManager.scopesProvider.scopes.appScope().launch { block() }
    }

    /** All details reach the product flow, those of the history and offer products their own flows too. */
    fun onProductInfo(products: Map<String, ProductData>) = run {
        ProductInfoMapAction(purchaseManager, products)()
        BannerLoadCoroutine(PurchaseMapper(purchaseManager), LinkedHashMap(products), purchaseManager)(this)
    }
    /** The store holds no purchase to restore. */
    fun restore() = run { ProductRefreshAction(purchaseManager)() }
    fun restoreSubscription(purchase: PurchaseData) = run { purchaseManager.restorePurchase(purchase) }
    fun syncSubscription(purchase: PurchaseData) = run { purchaseManager.syncPurchase(purchase) }
}

/** The purchase history's listener: the store's history records stand in the repository's set. */
class ContentInfo(purchaseManager: PurchaseRepository) {
    val purchaseHistory: MutableSet<SubsHistoryRecord> = purchaseManager.purchaseHistory
}
