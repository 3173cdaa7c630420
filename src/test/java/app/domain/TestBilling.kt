/*
 * Implements BillingRepository with flows that start empty or null, plus a subscription state
 * passed in by the caller that defaults to Unsubscribed. The class is open, so a test can subclass
 * it and override single members. Each State property is the very object of its Flow partner, so
 * values a test puts into one are seen through the other.
 */
package app.domain

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.billing.SubscriptionState

/** The tests' billing repository: the store's [subscriptionState] as a test sets it, no products or purchases. */
open class TestBilling(
    override val subscriptionState: StateFlow<SubscriptionState> = MutableStateFlow(SubscriptionState.Unsubscribed),
) : BillingRepository {
    /**
     * Shared flows without replay: an emitted value reaches only collectors that are already
     * subscribed.
     */
    override val productEventFlow = MutableSharedFlow<PurchaseInfo>()
    override val productDetailsFlow = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    /**
     * The same MutableStateFlow as productDetailsFlow, exposed under the state name.
     */
    override val productDetailsState = productDetailsFlow
    override val activePurchaseFlow = MutableStateFlow<PurchaseInfo?>(null)
    override val activePurchaseState = activePurchaseFlow
    override val purchaseSharedFlow = MutableSharedFlow<PurchaseInfo>()
    override val pendingPurchaseFlow = MutableStateFlow<PurchaseInfo?>(null)
    override val pendingPurchaseState = pendingPurchaseFlow
    override val historyFlow = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val historyState = historyFlow
    override val offerEligibilityFlow = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val offerEligibilityState = offerEligibilityFlow
    /**
     * No product ever has an intro offer.
     */
    override fun isIntroOfferAvailable(productId: String) = false
    /**
     * Does nothing; subscriptionState is left as it was.
     */
    override fun onPremiumRevoked() = Unit
}
