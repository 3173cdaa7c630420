package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveAlarmTasksJob(
    private val owner: MusicLibraryCoordinator,
) {
    suspend fun run(scope: CoroutineScope) {
        // Forwards each auth event to the coordinator (sign-in and sign-out reload the library)
        // until collection is cancelled.
        owner.authEventBus.flow.collect(EventCollector(owner, 0) as FlowCollector<AppEvent>)
    }
}
