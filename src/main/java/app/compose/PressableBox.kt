/*
 * Wraps content in a Box that is clipped to a shape (the theme's corner16 by default) and takes
 * clicks through debouncedClickable, which is given clickDebounceMillis.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.modifier.debouncedClickable
import app.uikit.theme.LocalShapes

@Composable
fun PressableBox(
    modifier: Modifier,
    shape: CornerBasedShape = LocalShapes.current.corner16,
    enabled: Boolean = true,
    onClick: () -> Unit,
    clickDebounceMillis: Long = 300L,
    isClickable: Boolean = true,
    content: @Composable BoxScope.(enabled: Boolean) -> Unit
) {
    // isClickable, not enabled, decides whether clicks are taken. enabled is only handed to
    // content.
    Box(modifier = modifier.clip(shape).debouncedClickable(isClickable, clickDebounceMillis, onClick)) {
        content(enabled)
    }
}
