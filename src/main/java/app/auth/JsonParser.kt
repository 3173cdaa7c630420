package app.auth

import app.main.AppEvent
import kotlinx.coroutines.flow.SharedFlow

/** The auth event bus, as the managers and view models are handed it. */
interface JsonParser {
    val flow: SharedFlow<AppEvent>

    suspend fun send(event: AppEvent)
}
