package app.repository

import kotlinx.coroutines.flow.combine

class CombinedStateLoader(
    private val owner: PremiumManagerImpl
) {

    suspend fun load() {
        val tokensFlow =
            owner.tokensRepository.observeTokens()

        val flow = owner.billingRepository.purchaseState

        // combine emits only after both flows have emitted once, then again on every change of
        // either.
        combine(
            tokensFlow,
            flow
        ){tokens, purchaseState ->
            resolvePremiumState(tokens, purchaseState)
        }.collect(NetworkPremiumCollector(owner,1))
    }

}
