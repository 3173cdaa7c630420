package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class StartSyncJob(private val owner: ProofInteractor) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // ProofPurchaseCollector.onProofState handles each combination of the network, the proof limits and the
        // stored proofs (which only trigger it); collect() only drives it.
        combine(
            owner.appStateRepository.networkState,
            owner.tokenBalance,
            owner.proofRepository.getAllProofItemsFlow(),
        ) { state, limits, _ -> ProofPurchaseCollector(owner).onProofState(state, limits) }.collect()
    }
}
