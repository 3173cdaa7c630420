/*
 * Collects either network states (kind 0), calling fetchPremiumState whenever the state is not
 * AVAILABLE, or, for any other kind, PremiumState values. It publishes each of these through the
 * owner, then persists it as a Premium or not-Premium boolean.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.billing.PremiumState

class NetworkPremiumCollector(
    private val owner: PremiumManagerImpl,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value of another type makes this cast throw, which ends the collection.
                val state = value as NetworkState
                if (state != NetworkState.AVAILABLE) {
                    owner.fetchPremiumState()
                }
            }

            else -> {
                onPremiumChanged(value as PremiumState)
            }
        }
    }
    suspend fun onPremiumChanged(premiumState: PremiumState) {
        owner.premiumStateSource.emit(premiumState)
        val isPremium = premiumState is PremiumState.Premium
        owner.premiumStatePrefsDataSource.savePremiumState(
            isPremium
        )
    }
}
