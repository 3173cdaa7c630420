/*
 * Pushes external text into a text-field state. The value is copied, so its other fields are kept.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class StateUpdateCoroutine(
    private val text: String,
    private val stateHolder: MutableState<TextFieldValue>,
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // Skipping equal text avoids a state write and the recomposition it would trigger.
        if (stateHolder.value.text != text) {
            stateHolder.value = stateHolder.value.copy(
                text = text,
            )
        }
    }
}
