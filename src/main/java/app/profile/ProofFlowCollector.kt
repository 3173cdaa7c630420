/*
 * Clears focus once at start, then again on every eventsFlow emission from the view model, until
 * cancelled.
 */
package app.profile

import androidx.compose.ui.focus.FocusManager

class ProofFlowCollector(
    private val focusManager: FocusManager,
    private val viewModel: ProfileViewModel,
) {
    suspend fun collect(): Nothing {
        focusManager.clearFocus()
        viewModel.eventsFlow.collect { focusManager.clearFocus() }
    }
}
