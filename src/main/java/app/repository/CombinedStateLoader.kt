/*
 * Merges the server tokens with the store subscription state into a PremiumState and passes each
 * result to NetworkPremiumCollector kind 1, which publishes and saves it; load suspends while it
 * collects.
 */
package app.repository

import kotlinx.coroutines.flow.combine
import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.billing.SubscriptionState
import org.bridera.beltara.models.billing.isSubscribed

class CombinedStateLoader(
    private val owner: PremiumManagerImpl
) {

    suspend fun load() {
        val tokensFlow =
            owner.tokensRepository.observeTokens()

        val flow = owner.billingRepository.subscriptionState

        // combine emits nothing until both flows have emitted once, then resolves again on each
        // new value from either.
        combine(
            tokensFlow,
            flow
        ){tokens, purchaseState ->
            resolvePremiumState(tokens, purchaseState)
        }.collect(NetworkPremiumCollector(owner,1))
    }

}

// Premium when the server's tokens grant it or a store subscription is active.
private fun resolvePremiumState(tokens: TokensData, subscriptionState: SubscriptionState): PremiumState =
    if (tokens.prem.value || subscriptionState.isSubscribed) PremiumState.Premium else PremiumState.NoPremium
