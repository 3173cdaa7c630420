/*
 * Feeds every event from the state source's rightFlow to the handler's onEvent, returning only
 * when that flow completes or collection is cancelled.
 */
package app.main

import kotlinx.coroutines.CoroutineScope

class ObserveStateJob(
    private val owner: StateHandlerImpl
) {
    suspend fun run(scope: CoroutineScope) {

        owner.stateSource.rightFlow.collect { event -> owner.onEvent(event) }

    }
}
