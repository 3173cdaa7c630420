package app.banner2

import app.main.EventHub
import app.main.RetryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects session events and handles UI feedback.
 */
internal class SessionEventCollector(private val owner: MainViewModel) {

    /**
     * Collects [RetryState] events and posts state updates.
     */
    suspend fun collect(scope: CoroutineScope) {
        val eventsFlow: Flow<RetryState> = (owner.settingsSink as EventHub).eventsFlow
        val handler = SessionEventHandler(owner)
        // collectLatest cancels an unfinished handler when a new event arrives. handle never
        // suspends, so each event finishes.
        eventsFlow.collectLatest { event -> handler.handle(event) }
    }
}
