/*
 * Merges the navigation handler's left and right flows into Mode pairs and hands each pair to
 * StateFlowCollector index 5, which falls to its Mode branch.
 */
package app.banner2

import app.emit.StateHandlerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class CombinedStateCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke(c: CoroutineScope) {
        val stateHandler = viewModel.trackerScreenNavigation as StateHandlerImpl
        val leftFlow = stateHandler.leftFlow
        val rightFlow = stateHandler.rightFlow
        val snapshot = StateFlowCollector(viewModel, 5)
        combine(leftFlow, rightFlow) { left, right -> Mode(left, right) }.collect(snapshot)
    }
}
