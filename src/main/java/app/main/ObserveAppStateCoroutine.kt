package app.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

class ObserveAppStateCoroutine(
    private val owner: MusicLibraryCoordinator,
) {
    suspend fun run() {
        val pendingMediator = owner.mandatoryEventsInteractor.pendingMediator
        val collector = EventCollector(owner, 1)
        // Only true values pass (StateFilterCollector kind 7). Suspends for as long as pendingMediator emits and returns only when that flow completes.
        pendingMediator.filter { it }.collect(collector as FlowCollector<Boolean>)
    }
}
