/*
 * Declares a second PrimaryButton in the same package as the one in Buttons.kt; a call that passes
 * label resolves to this one. It stacks a label row, with an optional icon, over an optional hint
 * line in a centred Column. The corner comes from cornerRadius rather than the theme shape, and
 * there is no loading state.
 */
package app.uikit.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * A main button with a label, an optional icon before it and a hint line ([text]) under it.
 * Highlighted it takes the primary colour, else the secondary; disabled it is faded and takes no clicks.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: ButtonIconModel,
    label: ButtonIconModel,
    @DrawableRes iconRes: Int? = null,
    isEnabled: Boolean = true,
    isHighlighted: Boolean = true,
    cornerRadius: Dp = 16.dp,
    onClick: () -> Unit,
) {
    val colors = LocalColors.current
    // The two flags act independently: isHighlighted picks the base colour and isEnabled fades it.
    // For example, a disabled, unhighlighted button is the secondary colour at 40% opacity.
    val ground = if (isHighlighted) colors.primary else colors.secondary
    val contentColor = if (isEnabled) colors.textPrimary else colors.textDisabled
    // The height is fixed at the theme's main button height, so the label row and the hint line
    // must share it.
    Column(
        modifier = modifier
            .height(LocalSpacing.current.defaultMainButtonHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(if (isEnabled) ground else ground.copy(alpha = 0.4f))
            .clickable(enabled = isEnabled, role = Role.Button, onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (iconRes != null) {
                Icon(painterResource(iconRes), contentDescription = null, tint = contentColor)
                Spacer(Modifier.width(LocalSpacing.current.margin8))
            }
            StyledText(label, color = contentColor, style = LocalTypography.current.roboto16Bold)
        }
        // The hint line is skipped when text is EmptyText, so an empty model adds no blank line.
        // For example, a label with EmptyText draws a single centred line.
        if (text != EmptyText) StyledText(text, color = contentColor, style = LocalTypography.current.roboto14Regular)
    }
}
