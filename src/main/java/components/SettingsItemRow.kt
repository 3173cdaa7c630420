/*
 * Draws one full-width settings row with its label on the left and a chevron on the right, and
 * hands taps to the caller's onClick.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.flow.message.ButtonIconModel
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/** A settings row: its text and an arrow; the whole row takes the click. */
@Composable
fun SettingsItemRow(text: ButtonIconModel, onClick: () -> Unit) {
    // The click is applied before the height and padding, so the whole fixed-height row, padding
    // included, takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(LocalSpacing.current.defaultButtonInListHeight)
            .padding(horizontal = LocalSpacing.current.mediumMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the label take all the width left over, which keeps the chevron at the
        // row's end however long the text is.
        StyledText(text, modifier = Modifier.weight(1f), color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto16Regular)
        // The chevron is decoration only and has no content description.
        Image(painterResource(R.drawable.ic_chevron_right), contentDescription = null)
    }
}
