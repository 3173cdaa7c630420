/*
 * Serves as a focus-change callback: it records whether the field is focused in shared state and,
 * when focus arrives, shows the software keyboard and then scrolls the field into view in a
 * launched coroutine after a short delay.
 */
package app.music.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FocusChangeHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val hasFocus: MutableState<Boolean?>,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val kind: Int,
): (FocusState) -> Unit {
    override fun invoke(value: FocusState): Unit {
        hasFocus.value = value.isFocused
        // Losing focus only clears the shared flag, without hiding the keyboard.
        if (value.isFocused) {
            keyboardController?.show()
            scope.launch {
                // Kind 0 waits 200 ms and any other kind 350 ms before the scroll request.
                val delayMs = if (kind == 0) 200L else 350L
                delay(delayMs)
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
