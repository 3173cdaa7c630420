package app.recording2

import kotlinx.coroutines.delay

suspend fun delayedStateResetAction(viewModel: RecordCreateViewModel) {
    // After 2400 ms, messageState becomes ItemSyncAction whatever it holds then.
    delay(2400)
    viewModel.messageState.value = ItemSyncAction
}
