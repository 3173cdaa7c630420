/*
 * Job that passes every auth bus event to a LangStateCollector of kind 0, suspending while the bus
 * stays open.
 */
package app.main

import app.events.AuthEventBusImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class LangObserverJob(
    val viewModel: VoiceRecordManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless authEventBus is an AuthEventBusImpl.
        val eventFlow: SharedFlow<*> = (viewModel.authEventBus as AuthEventBusImpl).events
        eventFlow.collect(LangStateCollector(viewModel, 0))
    }
}
