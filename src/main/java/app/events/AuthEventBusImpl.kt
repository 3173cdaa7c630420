package app.events

import app.auth.JsonParser
import app.main.AppEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The auth event bus: hands each sent event to the collectors present at that moment. */
class AuthEventBusImpl : JsonParser {
    val events = MutableSharedFlow<AppEvent>()

    override val flow: SharedFlow<AppEvent> = events.asSharedFlow()

    override suspend fun send(event: AppEvent) = events.emit(event)
}
