/*
 * Job that feeds each leftFlow value to an AnalyticsEventCollector of kind 0.
 */
package app.main

import app.emit.StateHandlerImpl
import app.emit.SwitchingFlow
import kotlinx.coroutines.CoroutineScope

class EventObserverJob(
    val viewModel: AppDependencies,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException unless trackerNavigation is a StateHandlerImpl.
        val leftFlow: SwitchingFlow = (viewModel.trackerNavigation as StateHandlerImpl).leftFlow
        leftFlow.collect(AnalyticsEventCollector(viewModel, 0))
    }
}
