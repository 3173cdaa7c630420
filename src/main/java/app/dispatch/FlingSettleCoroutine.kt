/*
 * Waits for a press that comes at least the minimum double-tap interval after the given release
 * and returns it, skipping any earlier presses.
 */
package app.dispatch

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class FlingSettleCoroutine(
    private val firstUp: PointerInputChange
) {
    suspend fun run(scope: AwaitPointerEventScope): PointerInputChange {
        // A second press only counts once the minimum double-tap interval has passed.
        val targetTime = firstUp.uptimeMillis + scope.viewConfiguration.doubleTapMinTimeMillis

        var currentEvent: PointerInputChange
        do {
            // A press before the target time is dropped and waiting starts again.
            currentEvent = scope.awaitFirstDown()
        } while (currentEvent.uptimeMillis < targetTime)
        return currentEvent
    }
}
