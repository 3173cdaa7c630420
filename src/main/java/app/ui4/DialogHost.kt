/*
 * Draws an inline notification-access card: a rounded surfaceVariant column with the title over a
 * row of close and action buttons. Nothing here hides it, so the caller's state must change after
 * onDismiss or onAction for the card to go away.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/**
 * The main screen's notification access dialog, shown while [visibleState] holds true: it asks to turn on
 * notifications ([onAction]) or is closed ([onDismiss]).
 */
@Composable
fun DialogHost(visibleState: State<*>, onDismiss: () -> Unit, onAction: () -> Unit) {
    // Only the Boolean true shows it; null, false or any other value of the untyped state hides
    // it.
    if (visibleState.value != true) return
    Column(
        Modifier
            .fillMaxWidth()
            .background(LocalColors.current.surfaceVariant, LocalShapes.current.corner8)
            .padding(LocalSpacing.current.margin6),
    ) {
        StyledText(StringResource(R.string.sheet_notify_title), color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto16Bold)
        Row {
            TextButton(text = StringResource(R.string.btn_close), onClick = onDismiss)
            // Close sits at the start, and the action button takes the rest of the row's width
            // after a margin6 gap.
            PrimaryButton(Modifier.weight(1f).padding(start = LocalSpacing.current.margin6), StringResource(R.string.btn_default), onAction)
        }
    }
}
