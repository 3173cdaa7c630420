package tutorial

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class ViewModelCombinedFlowCollector(private val viewModel: TutorialViewModel) {
    /**
     * Nothing runs until both flows have emitted once. The combined results are discarded and
     * collect() only drives the flow.
     */
    suspend fun collect() {
        // Reacts to every change of the tutorial step or the current selection
        combine(viewModel.tutorialState, viewModel.selection) { state, selection ->
            viewModel.updatePanelState(state, selection)
        }.collect()
    }
}
