/*
 * Adds a clickable modifier whose click passes onClick to a ChangeTracker built from duration. The
 * tracker survives recomposition, and the click lambda is rebuilt only when the tracker or onClick
 * changes.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.flow.message.ChangeTracker

class ClickableModifier(
    private val duration: Long,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) {

    @Composable
    operator fun Modifier.invoke(): Modifier {
        // remember has no keys, so duration is read only on first composition.
        val tracker = remember { ChangeTracker(duration) }
        val clickAction = remember(tracker, onClick) {
            {
                tracker.reset(onClick)
            }
        }

        return this.clickable(
            enabled = enabled,
            onClick = clickAction,
        )
    }
}
