package app.music

import app.dialog.DialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Shows the given dialog state after a short delay. */
internal class DelayedEventSender(private val viewModel: MusicDetailViewModel, private val event: DialogState) {
    suspend fun run(scope: CoroutineScope) {
        // If the caller's job is cancelled within these 500 ms, the dialog is never shown.
        delay(500)
        viewModel.mutableDialogState.value = event
    }
}
