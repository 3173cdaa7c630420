/*
 * Resets the view model's state to HistoryHidden, closing any shown history.
 */
package app.debug2

suspend fun clearLog(viewModel: DebugViewModel) {
    viewModel.stateFlow.value = HistoryHidden
}
