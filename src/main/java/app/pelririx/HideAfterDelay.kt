/*
 * Suspends for 2400 ms, then sets visible to false. If cancelled during the delay, it leaves
 * visible unchanged.
 */
package app.pelririx

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class HideAfterDelay(
    private val visible: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(2400L)
        visible.value = false
    }
}
