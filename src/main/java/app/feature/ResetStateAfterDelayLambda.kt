package app.feature

import kotlinx.coroutines.delay

class ResetStateAfterDelayLambda(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        // Keeps the message for 2.4 seconds. If cancelled during the wait, it is never cleared.
        delay(2400L)
        viewModel.messageState.value = EmptyMessage
    }
}
