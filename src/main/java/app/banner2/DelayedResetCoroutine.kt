/*
 * Clears a shown item seven seconds after the coroutine starts; when nothing is shown at the start
 * it returns at once.
 */
package app.banner2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ui.ScreenUi

class DelayedResetCoroutine(private val visibleStateSource: MutableState<ScreenUi?>) {
    suspend fun run() {
        val visibleState = visibleStateSource
        if (visibleState.value != null) {
            // Hides the shown item again after seven seconds.
            delay(7000L)
            // Writes null regardless of which item is set by then.
            visibleState.value = null
        }
    }
}
