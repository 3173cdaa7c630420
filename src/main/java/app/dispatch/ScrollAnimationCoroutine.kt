/*
 * Calls the press handler once, with the press scope as receiver and the down pointer's position,
 * and suspends until it returns.
 */
package app.dispatch

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class ScrollAnimationCoroutine(
    private val onPress: suspend PressGestureScope.(Offset) -> Unit,
    private val pressScope: PressGestureScope,
    private val down: PointerInputChange
) {

    suspend fun run() {
        onPress(pressScope, down.position)
    }
}
