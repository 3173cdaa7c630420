package app.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.billing.SubscriptionState

/** The purchases' repository as the limits manager is handed it (SubscriptionRepository is it). */
interface BillingRepository {
    val subscriptionState: StateFlow<SubscriptionState>
    val productEventFlow: SharedFlow<PurchaseInfo>
    val productDetailsFlow: MutableStateFlow<Map<String, ProductInfo>>
    val productDetailsState: StateFlow<Map<String, ProductInfo>>
    val activePurchaseFlow: MutableStateFlow<PurchaseInfo?>
    val activePurchaseState: StateFlow<PurchaseInfo?>
    val purchaseSharedFlow: SharedFlow<PurchaseInfo>
    val pendingPurchaseFlow: MutableStateFlow<PurchaseInfo?>
    val pendingPurchaseState: StateFlow<PurchaseInfo?>
    val historyFlow: MutableStateFlow<Map<String, ProductInfo>>
    val historyState: StateFlow<Map<String, ProductInfo>>
    val offerEligibilityFlow: MutableStateFlow<Map<String, ProductInfo>>
    val offerEligibilityState: StateFlow<Map<String, ProductInfo>>

    fun isIntroOfferAvailable(productId: String): Boolean

    /** The server no longer counts the user as premium: the store's purchases are queried again. */
    fun onPremiumRevoked()
}
