/*
 * Publishes retry signals through one shared flow that collectors read via eventsFlow, always
 * switching to the main dispatcher before emitting.
 */
package app.main

import app.platform.AppContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class EventHub(
    private val dispatchers: AppContext
) : ErrorsBottomSheetInteractor, SettingsSink, LibraryRepository {
    /**
     * With no replay or buffer, emit waits until every current subscriber takes the value, and a
     * value emitted with no subscribers is lost.
     */
    private val events = MutableSharedFlow<RetryState>()
    val eventsFlow = events.asSharedFlow()

    override suspend fun runEvents() {
        withContext(dispatchers.main) {
            events.emit(PendingRetryState)
        }
    }

    suspend fun runBlock() {
        withContext(dispatchers.main) {
            events.emit(DismissRetryState)
        }
    }

    /**
     * Wrapping in ErrorRetryState lets collectors tell actions apart from the plain signals.
     */
    suspend fun emitAction(action: Function0<Unit>) {
        withContext(dispatchers.main) {
            events.emit(ErrorRetryState(action))
        }
    }
}
