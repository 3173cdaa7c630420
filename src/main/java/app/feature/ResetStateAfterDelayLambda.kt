/*
 * Hides the current message 2400 ms after invocation by setting messageState to Hidden.
 */
package app.feature

import app.recording2.Hidden
import kotlinx.coroutines.delay

internal class ResetStateAfterDelayLambda(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        delay(2400L)
        viewModel.messageState.value = Hidden
    }
}
