package app.main

import kotlinx.coroutines.CoroutineScope

class ObserveAlarmTasksJob(
    private val owner: MusicLibraryCoordinator,
) {
    suspend fun run(scope: CoroutineScope) {
        // Forwards each premium change to the coordinator until the flow completes or collection
        // is cancelled.
        owner.profilePrefs.premiumFlow.collect { owner.onPremiumChanged(it) }
    }
}
