/*
 * SubscriptionRepository turns the billing layer's product and purchase data into the app's
 * billing models and exposes them as state and shared flows. Purchase and restore events pass
 * through FlowTransformer instances that are shared eagerly in the app scope. The init blocks
 * register listeners with the billing delegate, and they hand this repository to most of them.
 * Property initializers and init blocks run top to bottom, so every flow must be declared above
 * the block that uses it.
 */
package app.repository

import app.analytics.Indexer
import app.billing.InappDetailsData
import app.billing.ProductData
import app.billing.PurchaseData
import app.billing.SubsDetailsData
import app.domain.BillingRepository
import app.billing.BillingRepository as BillingConnection
import app.manager.BillingDelegate
import app.platform.ScopesProvider2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.billing.PricingPhase
import org.bridera.beltara.models.billing.ProductDetails
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.billing.RecurrenceMode
import org.bridera.beltara.models.billing.SubsHistoryRecord
import org.bridera.beltara.models.billing.SubscriptionState
import java.util.concurrent.CopyOnWriteArraySet

class SubscriptionRepository(
    internal val scopesProvider: ScopesProvider2,
    internal val appStateRepository: AppStateRepository,
    internal val billingConnectionManager: BillingDelegate,
    private val qonversionAnalytics: Indexer,
) : BillingRepository, BillingConnection {

    /**
     * Starts as Undefined and becomes Subscribed or Unsubscribed only through
     * applySubscriptionUpdate.
     */
    internal val subscriptionStateFlow =
        MutableStateFlow<SubscriptionState>(SubscriptionState.Undefined)
    override val subscriptionState = subscriptionStateFlow.asStateFlow()

    /**
     * These shared flows have no replay, so a value emitted while no collector is active is not
     * kept for later collectors.
     */
    internal val purchaseEvents = MutableSharedFlow<PurchaseInfo>()
    internal val restoreEvents = MutableSharedFlow<PurchaseInfo>()
    internal val productEvents = MutableSharedFlow<PurchaseInfo>()

    override val productEventFlow = productEvents.asSharedFlow()
    override val productDetailsFlow = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())

    override val productDetailsState = productDetailsFlow.asStateFlow()
    override val activePurchaseFlow = MutableStateFlow<PurchaseInfo?>(null)
    override val activePurchaseState = activePurchaseFlow.asStateFlow()

    /**
     * This block needs purchaseEvents and restoreEvents to be initialized already, which is why it
     * sits below their declarations.
     */
    init {
        // Started eagerly; the resulting shared flows are not kept.
        FlowTransformer(purchaseEvents, 0).shareIn(scopesProvider.scopes.appScope(), SharingStarted.Eagerly)
        FlowTransformer(restoreEvents, 1).shareIn(scopesProvider.scopes.appScope(), SharingStarted.Eagerly)
    }

    internal fun toProductInfo(product: ProductData): ProductInfo {
        // This when is an expression, so it must cover every ProductData.Type case, and any new
        // type must be handled here.
        val type = when (product.type) {
            ProductData.Type.SUBSCRIPTION -> ProductInfo.Type.SUBSCRIPTION
            ProductData.Type.INAPP -> ProductInfo.Type.INAPP
        }
        // The branch is chosen by the runtime class of details: InappDetailsData becomes Inapp,
        // and SubsDetailsData becomes Subs with each pricing phase mapped in order.
        val details = when (val d = product.details) {
            is InappDetailsData -> ProductDetails.Inapp(d.title, d.description, d.formattedPrice, d.priceAmount, d.priceCurrencyCode)
            is SubsDetailsData -> ProductDetails.Subs(d.title, d.description, d.pricingPhases.map {
                // Recurrence maps one-to-one onto RecurrenceMode with the same names.
                PricingPhase(it.formattedPrice, it.priceAmount, it.priceCurrencyCode, it.subscriptionPeriod, when (it.recurrence) {
                    SubsDetailsData.Recurrence.FINITE -> RecurrenceMode.FINITE
                    SubsDetailsData.Recurrence.INFINITE -> RecurrenceMode.INFINITE
                    SubsDetailsData.Recurrence.NON -> RecurrenceMode.NON
                }, it.billingCycleCount)
            })
        }
        return ProductInfo(product.id, type, details)
    }

    /**
     * Inside with(purchase), the bare names read PurchaseData fields, and the nested product is
     * converted through toProductInfo.
     */
    internal fun toPurchaseInfo(purchase: PurchaseData): PurchaseInfo = with(purchase) {
        return PurchaseInfo(
            toProductInfo(product),
            purchaseState, developerPayload,
            isAcknowledged, isAutoRenewing,
            orderId, originalJson, packageName,
            purchaseTime, purchaseToken,
            signature, productId,
            isConsumed,
        )
    }

    /**
     * Because sharing is eager, this flow starts collecting purchaseEvents at construction, before
     * any subscriber appears.
     */
    override val purchaseSharedFlow =
        FlowTransformer(purchaseEvents, 2)
            .shareIn(scopesProvider.scopes.appScope(), SharingStarted.Eagerly)

    init {
        FlowTransformer(restoreEvents, 3).shareIn(scopesProvider.scopes.appScope(), SharingStarted.Eagerly)
    }

    override val pendingPurchaseFlow = MutableStateFlow<PurchaseInfo?>(null)

    override val pendingPurchaseState = pendingPurchaseFlow.asStateFlow()
    override val historyFlow = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())


    override val historyState = historyFlow.asStateFlow()
    override val offerEligibilityFlow = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val offerEligibilityState = offerEligibilityFlow.asStateFlow()

    /**
     * A copy-on-write set, so the iteration in isIntroOfferAvailable works on a snapshot, and a
     * record equal to an existing one is not added twice.
     */
    internal val purchaseHistory: CopyOnWriteArraySet<SubsHistoryRecord> = CopyOnWriteArraySet()
    internal var lastUpdateTime: Long = 0L
    internal var lastPurchaseToken: String? = null

    /**
     * This block runs after every property above it, so listeners that receive this can read those
     * flows, but connectionFlow below is not yet initialized here.
     */
    init {
        scopesProvider.scopes.appScope().launch { collectFlow() }
        billingConnectionManager.addConnectionListener(ConnectionReadyListener())
        billingConnectionManager.addPurchaseListener(PendingUpdateListener(this))
        billingConnectionManager.addSubscriptionListener(PurchaseUpdateListener(this))
        billingConnectionManager.addHistoryListener(ContentInfo(this))
    }

    /**
     * A null purchase yields Unsubscribed, and a non-null one yields Subscribed with the converted
     * purchase and its product.
     */
    fun applySubscriptionUpdate(purchase: PurchaseData?) {
        subscriptionStateFlow.value = purchase?.let {
            SubscriptionState.Subscribed(toPurchaseInfo(it), toProductInfo(it.product))
        } ?: SubscriptionState.Unsubscribed
    }



    override fun onPremiumRevoked() {
        billingConnectionManager.restorePurchases()
    }

    override fun isIntroOfferAvailable(productId: String): Boolean {
        // The product must already be in productDetailsFlow and must be a subscription, because a
        // missing entry or an Inapp entry makes the cast throw.
        val productDetails = productDetailsFlow.value[productId]?.productDetails as ProductDetails.Subs
        val offer = productDetails.pricingPhases.firstOrNull { it.recurrenceMode == RecurrenceMode.FINITE }
        // For example, phases [FINITE trial, INFINITE] with no history record for the id give
        // true, and a single matching record gives false.
        return offer != null && purchaseHistory.none { it.productId == productId }
    }


    /** True once the store connection's setup has finished (the debug panel's billing line). */
    private val connectionFlow = MutableStateFlow(false)
    override val connectionState = connectionFlow.asStateFlow()

    /**
     * The listener is added before startConnection, so it is already in place when setup reports
     * ready.
     */
    override fun connect() {
        billingConnectionManager.addConnectionListener(ConnectionReadyListener { connectionFlow.value = true })
        billingConnectionManager.startConnection()
    }
}
