/*
 * Draws a secondary-styled skip button on SecondaryButton, with one content colour tinting the
 * spinner, the icon and the label alike. While loading, the spinner replaces the whole row instead
 * of sitting over it, so the button's content changes size.
 */
package app.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.uikit.button.SecondaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/**
 * A skip button (the banner screen's): its text ("Skip" when none is given) with an optional icon
 * before it, on a transparent background unless one is given. While loading it shows a spinner and
 * takes no clicks.
 */
@Composable
fun SkipButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    text: ButtonIconModel? = null,
    @DrawableRes icon: Int? = null,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
) {
    // A null contentColor falls back to the theme's primary text colour, and this same value
    // colours every child below.
    val color = contentColor ?: LocalColors.current.textPrimary
    SecondaryButton(
        modifier = modifier,
        backgroundColor = backgroundColor ?: Color.Transparent,
        onClick = onClick,
        enabled = !isLoading,
    ) {
        // Clicks are already blocked through enabled, so the spinner branch needs no click
        // handling of its own.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(LocalSpacing.current.defaultProgressSize), color = color, strokeWidth = 2.dp)
        } else {
            Row(Modifier.padding(horizontal = LocalSpacing.current.margin12), verticalAlignment = Alignment.CenterVertically) {
                // Without an icon, the label starts right at the row's horizontal padding with no
                // spacer before it.
                if (icon != null) {
                    Icon(painterResource(icon), contentDescription = null, tint = color)
                    Spacer(Modifier.width(LocalSpacing.current.margin8))
                }
                // A null text falls back to the R.string.btn_skip resource, wrapped as a
                // StringResource.
                StyledText(text ?: StringResource(R.string.btn_skip), color = color, style = LocalTypography.current.roboto16Bold)
            }
        }
    }
}
