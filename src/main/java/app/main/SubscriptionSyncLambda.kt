/*
 * Syncs a subscribed purchase with the auth repository and then refreshes the voice, proof,
 * billing and singer limits. Skips everything while the network is unavailable. loadingState
 * records whether the last sync succeeded.
 */
package app.main

import java.util.Calendar
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.billing.SubscriptionState

class SubscriptionSyncLambda(
    private val owner: SessionLimitsManager
) : suspend (NetworkState, SubscriptionState, Calendar, Boolean) -> Unit {

    override suspend fun invoke(
        networkState: NetworkState,
        subscriptionState: SubscriptionState,
        calendar: Calendar,
        flag: Boolean
    ) {
        when {
            networkState == NetworkState.UNAVAILABLE -> return
            subscriptionState is SubscriptionState.Subscribed -> {
                // A subscribed state with no purchase info returns without refreshing any limits.
                val purchase = subscriptionState.purchaseInfo ?: return
                // If loadingState is already true, the sync is skipped and control falls through
                // to the refreshes.
                if (!owner.loadingState.value) {
                    val result = owner.authRepository.syncPurchase(purchase)
                    // On success loadingState becomes true and this call returns without
                    // refreshing, so the refreshes run on the next call. On failure it becomes
                    // false, and the next subscribed call tries the sync again.
                    owner.loadingState.value = result.isSuccess
                    return
                }
            }
            // Unsubscribing clears loadingState, then the limits are refreshed.
            subscriptionState == SubscriptionState.Unsubscribed -> {
                owner.loadingState.value = false
            }
        }

        owner.refreshVoiceLimits()
        owner.refreshProofLimits()
        owner.refreshBillingLimits()
        owner.refreshSingerLimits()
    }
}
