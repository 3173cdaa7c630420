/*
 * A rounded, pressable text label that calls onClick only while enabled.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.ButtonLabel
import app.flow.message.ButtonIconModel as UiText
import app.uikit.theme.LocalShapes

@Composable
fun TextActionButton(modifier: Modifier, enabled: Boolean = true, text: UiText, onClick: () -> Unit) {
    // PressableBox accepts clicks whatever enabled is, so the check inside onClick is what blocks
    // them when disabled.
    PressableBox(
        modifier = modifier,
        shape = LocalShapes.current.corner16,
        enabled = enabled,
        onClick = { if (enabled) onClick() }
    ) { isEnabled ->
        ButtonLabel(text, isEnabled)
    }
}
