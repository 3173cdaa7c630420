/*
 * Listens to pointer events in the main pass in an endless loop, which ends only when the
 * handler's coroutine is cancelled. It acts only on events whose first change has type 2. Kind 4
 * sets user input mode in a coroutine launched on scope, while kind 5 resets the
 * ScrollDispatcher's input right away.
 */
package app.input2

import app.beltara.di.InputMode
import app.ui4.ScrollDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pointer.InputSource
import pointer.PointerEventPass

class ObserveMutationCoroutine(
    val mutator: InputSource,
    val inputController: ScrollDispatcher
) {
    suspend fun observe(scope: CoroutineScope) {
        mutator.handlePointerInput {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                // Only events whose first change has pointer type 2 are handled.
                if (event.changes[0].type == 2) {
                    if (event.kind == 4) {
                        scope.launch { inputController.setInputMode(InputMode.UserInput) }
                    } else if (event.kind == 5) {
                        inputController.resetInput()
                    }
                }
            }
        }
    }
}
