/*
 * Reruns ProofPurchaseCollector each time the owner's network state, pending purchase state or
 * date changes, by combining the three flows and collecting them inside the caller's coroutine.
 */
package app.main

import app.repository.BillingRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombinedStateLambda(
    private val owner: SessionLimitsManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(owner) {
            val appStateFlow = appStateRepository.networkState
            val pendingPurchaseFlow = (billingRepository as BillingRepositoryImpl).pendingPurchaseState
            val isDayStartFlow = dateRepository.dateFlow
            // combine waits until all three flows have emitted once, then recomputes on any new
            // value. The date value is dropped, so a new date only replays the latest network and
            // purchase pair.
            val combinedState =
                combine(appStateFlow, pendingPurchaseFlow, isDayStartFlow) { state, purchase, _ -> ProofPurchaseCollector(owner).onPurchaseState(state, purchase) }
            // Collecting with no action only drives the upstream, so this suspends while the flows
            // stay active and onPurchaseState runs for its side effects.
            combinedState.collect()
        }
    }
}

/** The Application's start of the limits' combined state collector. */
suspend fun SessionLimitsManager.startFlowCollector() = coroutineScope { CombinedStateLambda(this@startFlowCollector)(this) }
