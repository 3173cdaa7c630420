package app.ui3

import B.S0_2
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange

// Consumes downward pointer movements in the initial pass while counter.g() is below 1.
suspend fun AwaitPointerEventScope.pollActions(counter: S0_2) {
    // The loop never returns on its own and ends only when the enclosing pointer-input coroutine
    // is cancelled.
    while (true) {
        // The Initial pass reaches this handler before its children, so consuming here keeps them
        // from acting on the downward drag.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { pointerInputChange ->
            if (pointerInputChange.positionChange().y > 0 && counter.g() < 1) {
                // A positive y change means the pointer moved down since the previous event.
                // Upward or sideways moves are never consumed.
                pointerInputChange.consume()
            }
        }
    }
}
