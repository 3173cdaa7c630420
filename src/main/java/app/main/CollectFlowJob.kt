package app.main

import kotlinx.coroutines.CoroutineScope

class CollectFlowJob(private val owner: ProofInteractor) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Every result goes to PlaybackEventSink's result case; suspends until the flow ends or is cancelled.
        owner.requestResultInteractor.eventFlow.collect(PlaybackEventSink(owner, 1))
    }
}
