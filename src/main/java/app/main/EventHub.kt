package app.main

import app.providers.AppContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class EventHub(
    private val dispatchers: AppContext
) : EventSource {
    /**
     * With no replay or buffer, emit suspends until current subscribers take the event, and events
     * sent with no subscribers are lost.
     */
    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    suspend fun runEvents() {
        withContext(dispatchers.dispatcher) {
            events.emit(Unit)
        }
    }

    suspend fun runBlock() {
        withContext(dispatchers.dispatcher) {
            events.emit(Unit)
        }
    }

    /**
     * Wrapping in ActionEvent lets collectors tell actions apart from plain Unit signals.
     */
    suspend fun emitAction(action: Function0<Unit>) {
        withContext(dispatchers.dispatcher) {
            events.emit(ActionEvent(action))
        }
    }
}
