/*
 * Draws a message row with an icon, a gap and a text on a rounded surfaceVariant card, which
 * AnimatedVisibility fades in and out. The caller owns the timing: nothing here sets isVisible, so
 * the toast stays until the caller passes false.
 */
package app.uikit.toast

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** A message over the screen with its icon, shown while [isVisible]. */
@Composable
fun AppToast(modifier: Modifier, isVisible: Boolean, @DrawableRes iconRes: Int, message: ButtonIconModel) {
    // The modifier goes on AnimatedVisibility rather than on the Row, so the caller's placement
    // holds while the row fades. The row leaves composition once the fade-out ends.
    AnimatedVisibility(visible = isVisible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        Row(
            modifier = Modifier
                .background(LocalColors.current.surfaceVariant, LocalShapes.current.corner12)
                .padding(LocalSpacing.current.mediumMargin),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is fixed at 24dp and has no content description, so accessibility services
            // read only the message.
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(LocalSpacing.current.margin8))
            StyledText(message, color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto14Regular)
        }
    }
}
