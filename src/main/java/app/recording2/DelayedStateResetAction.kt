package app.recording2

import kotlinx.coroutines.delay

suspend fun delayedStateResetAction(viewModel: RecordCreateViewModel) {
    // After 2400 ms, the toast state becomes Hidden whatever it holds then.
    delay(2400)
    viewModel._toastState.value = ToastState.Hidden
}
