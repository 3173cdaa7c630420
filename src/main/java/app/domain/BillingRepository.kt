package app.domain

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.billing.SubscriptionState

/** The purchases' repository as the limits manager is handed it (SubscriptionRepository is it). */
interface BillingRepository {
    val subscriptionState: StateFlow<SubscriptionState>

    /** The server no longer counts the user as premium: the store's purchases are queried again. */
    fun onPremiumRevoked()
}
