/*
 * Raises the visible flag for 500 ms and then lowers it, but only when the state captured at
 * construction is buffering; otherwise nothing happens.
 */
package app.music.publicity

import androidx.compose.runtime.MutableState
import app.player2.PlayerState
import kotlinx.coroutines.delay

internal class LoadingDelayCollector(
    private val status: PlayerState,
    private val visible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (status == PlayerState.BUFFERING) {
            visible.value = true
            delay(500L)
            visible.value = false
        }
    }
}
