/*
 * A 20 dp circular checkbox indicator that reports a Checkbox role and its selected state to
 * accessibility services, drawn only from the current theme colours.
 */
package app.compose.check

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.uikit.theme.LocalColors

/** A round check mark: filled with the accent and ticked when [checked], an empty ring otherwise. */
@Composable
fun CheckIndicator(checked: Boolean) {
    val colors = LocalColors.current
    // When checked, the border and fill are both the accent, so the ring merges into a solid disc.
    // Unchecked, a secondary-text outline surrounds a transparent centre.
    Box(
        modifier = Modifier
            .semantics { role = Role.Checkbox; selected = checked }
            .size(20.dp)
            .border(1.5.dp, if (checked) colors.accent else colors.textSecondary, CircleShape)
            .background(if (checked) colors.accent else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            // contentDescription is null because the checked state is already exposed through the
            // semantics above.
            Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(14.dp), tint = colors.textPrimary)
        }
    }
}
