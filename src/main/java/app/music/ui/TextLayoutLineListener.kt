/*
 * Copies the line count of each text layout result into the shared int state.
 */
package app.music.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult

class TextLayoutLineListener(
    private val target: MutableIntState,
    private val kind: Int,
): (TextLayoutResult) -> Unit {
    override fun invoke(value: TextLayoutResult): Unit {
        // Both branches write the same value, so kind makes no difference to the result.
        when (kind) {
            0 -> {
                value.apply { target.intValue = lineCount }
            }
            else -> {
                value.apply { target.intValue = lineCount }
            }
        }
    }
}
