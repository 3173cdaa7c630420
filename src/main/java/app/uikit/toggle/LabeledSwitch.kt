/*
 * Draws a full-width row with a label and a Material3 Switch. The switch is controlled: it shows
 * the new value only after the caller passes it back in as checked.
 */
package app.uikit.toggle

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.ButtonIconModel
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** A switch with its label before it; a change of the switch is handed to [onCheckedChange]. */
@Composable
fun LabeledSwitch(modifier: Modifier, checked: Boolean, label: ButtonIconModel, onCheckedChange: (Boolean) -> Unit) {
    val colors = LocalColors.current
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.margin4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the switch leaves, which pushes the switch to
        // the end of the row. Only the Switch takes taps; the label does not toggle it.
        StyledText(label, modifier = Modifier.weight(1f), color = colors.textPrimary, style = LocalTypography.current.roboto16Regular)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = colors.primary, uncheckedTrackColor = colors.surfaceVariant),
        )
    }
}
