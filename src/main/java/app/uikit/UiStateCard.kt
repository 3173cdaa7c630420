/*
 * Draws a full-width rounded surfaceVariant card, padded by margin6, with a primary-coloured title
 * and a secondary-coloured subtitle in the same regular style.
 */
package app.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** A card that tells a screen's state (such as the server being unavailable): a title, when there is one, over a subtitle. */
@Composable
fun UiStateCard(modifier: Modifier = Modifier, title: ButtonIconModel = EmptyText, subtitle: ButtonIconModel = EmptyText) {
    // The caller's modifier comes before fillMaxWidth, background and padding, so padding passed
    // in lies outside the card's colour.
    Column(
        modifier
            .fillMaxWidth()
            .background(LocalColors.current.surfaceVariant, LocalShapes.current.corner8)
            .padding(LocalSpacing.current.margin6),
    ) {
        // The title is skipped only when it equals EmptyText, the default. The subtitle is always
        // drawn, so a card with no arguments still shows its padded background.
        if (title != EmptyText) StyledText(title, color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto12Regular)
        StyledText(subtitle, color = LocalColors.current.textSecondary, style = LocalTypography.current.roboto12Regular)
    }
}
