package app.main

import kotlinx.coroutines.CoroutineScope

class CollectFlowJob(private val owner: ProofInteractor) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Every event goes to MessageStateEmitter; suspends until the flow ends or is cancelled.
        owner.requestResultInteractor.eventFlow.collect(MessageStateEmitter(owner, 1))
    }
}
