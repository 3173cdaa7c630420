/*
 * Draws a one-line label as a single StyledText whose modifier paints a rounded surfaceVariant
 * fill and then pads inside it.
 */
package app.uikit.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow.message.ButtonIconModel
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** A small label on the surface colour (a track's style or vocal in a list row). */
@Composable
fun Tag(modifier: Modifier, text: ButtonIconModel) {
    // background comes before padding, so the fill covers the padding too; swapping them would
    // shrink the fill to the bare text.
    StyledText(
        text,
        modifier = modifier
            .background(LocalColors.current.surfaceVariant, LocalShapes.current.corner8)
            .padding(horizontal = LocalSpacing.current.margin6, vertical = LocalSpacing.current.margin2),
        color = LocalColors.current.textSecondary,
        maxLines = 1,
        style = LocalTypography.current.roboto12Regular,
    )
}
