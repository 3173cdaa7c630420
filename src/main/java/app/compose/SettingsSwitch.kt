/*
 * Draws a Material 3 switch for settings in the theme's accent colours and forwards each toggle to
 * the caller.
 */
package app.compose

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.uikit.theme.LocalColors
import app.uikit.theme.switchColors

@Composable
fun SettingsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Remembered per onCheckedChange, so the Switch receives the same lambda across recompositions
    // until the caller passes a different callback.
    val onChange: (Boolean) -> Unit = remember(onCheckedChange) { { onCheckedChange(it) } }
    val colors = LocalColors.current
    Switch(
        checked = checked,
        onCheckedChange = onChange,
        colors = switchColors(
            colors.accent,
            colors.accent.copy(alpha = 0.4f),
            colors.onAccent,
            colors.uncheckedThumbState.value,
            Color.Transparent,
            colors.inactiveThumb,
            colors.inactiveTrack
        )
    )
}
