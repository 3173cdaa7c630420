package app.main

import app.main.EmitCounterContinuation
import app.events.SharedEventsHolder

class CollectFlowCoroutine(
    private val owner: ConsentInteractor,
) {
    /**
     * Suspends until the events flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        (owner.eventsHolder as SharedEventsHolder).events.collect(EmitCounterContinuation(owner, 24))
    }
}

/** The Application's start of the interactor's events collector (its collectJob). */
suspend fun ConsentInteractor.startCollectJob() = CollectFlowCoroutine(this).run()
