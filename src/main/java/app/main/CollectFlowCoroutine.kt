package app.main

import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class CollectFlowCoroutine(
    private val owner: ConsentInteractor,
) {
    /**
     * Suspends until the events flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        // The billing-init wait: the target time (4 or 8 s ahead), then the wait and the premium start, then true
        // into ConsentCollector kind 0, which sets the interactor's loading and cancels this job (collectJob).
        flow { TimeEmitterContinuation(owner)(this) }.flatMapConcat { flow { ScheduleEventsFlowBuilder(owner, it)(this) } }.collect(ConsentCollector(owner, 0))
    }
}

/** The Application's start of the interactor's events collector (its collectJob). */
suspend fun ConsentInteractor.startCollectJob() = CollectFlowCoroutine(this).run()
