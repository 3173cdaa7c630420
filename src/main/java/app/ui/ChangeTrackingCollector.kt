/*
 * Keeps a multi-touch gesture to a single pointer. The id of the pointer that pressed first is
 * stored in a shared LongRef, where -1 means no pointer owns the gesture, and the id is cleared
 * when that pointer lifts.
 */
package app.ui

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class ChangeTrackingCollector(
    private val lastId: Ref.LongRef,
) {

    // Tracks the first pressed pointer and consumes the changes of every other pointer while it is down.
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope await@{
            while (true) {
                // The Initial pass reaches this node before its children, so consuming changes
                // here keeps the other pointers' changes away from child handlers.
                awaitPointerEvent(pass = PointerEventPass.Initial).also { event ->
                    event.changes.forEach { change ->
                        val pressed = change.pressed
                        val id = change.id.value
                        when {
                            // Example: pointer 5 presses while no pointer owns the gesture, so
                            // lastId becomes 5; pointer 7 pressing afterwards is consumed.
                            pressed && lastId.element == -1L -> {
                                lastId.element = id
                                return@forEach
                            }
                            // The owner's own release is left unconsumed.
                            !pressed && (lastId.element == id) -> {
                                lastId.element = -1L
                                return@forEach
                            }
                        }
                        // While lastId is -1, nothing is consumed.
                        if (id != lastId.element && lastId.element != -1L) {
                            change.consume()
                        }
                    }
                }
            }
        }
    }
}
