/*
 * Renders a banner card from a BannerItem: an icon beside a bold title and a smaller description,
 * with a full-width accent button below that calls the caller's handler. The texts are
 * ButtonIconModel values drawn through StyledText and AppButton, and colours, shapes, spacing and
 * type all come from the theme's composition locals.
 */
package app.core.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.uikit.button.AppButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalTypography

/** A banner's content: its icon, title, description and the text of its one button. */
data class BannerItem(
    @DrawableRes val iconRes: Int,
    val title: ButtonIconModel,
    val description: ButtonIconModel,
    val buttonText: ButtonIconModel,
)

/** The banner as a card: the icon beside the title and description, the button below them. */
@Composable
fun BannerContent(modifier: Modifier?, banner: BannerItem, onButtonClick: () -> Unit) {
    Column(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .background(LocalColors.current.surface, LocalShapes.current.corner16)
            .padding(LocalDimens.current.margin12)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 40dp whatever the drawable's own size, and has no content
            // description.
            Image(painterResource(banner.iconRes), null, Modifier.size(40.dp))
            Column(Modifier.padding(start = LocalDimens.current.margin12)) {
                StyledText(banner.title, style = LocalTypography.current.roboto16Bold, color = LocalColors.current.textPrimary)
                StyledText(banner.description, style = LocalTypography.current.roboto12Regular, color = LocalColors.current.textSecondary)
            }
        }
        AppButton(
            Modifier.padding(top = LocalDimens.current.margin12).fillMaxWidth(),
            banner.buttonText,
            LocalTypography.current.roboto14Bold,
            backgroundColor = LocalColors.current.accent,
            onClick = onButtonClick,
        )
    }
}
