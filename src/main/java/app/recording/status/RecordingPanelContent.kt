/*
 * Lays out a centred status panel from top to bottom: an image, a title, a tappable description
 * link and a transparent dismiss button, spaced with theme margins. The class carries every input
 * as a field and is itself the composable function, so an instance can fill any slot expecting a
 * no-argument composable. onClick is wired only to the description link and onDismiss only to the
 * button.
 */
package app.recording.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.flow.message.StringResource
import app.uikit.button.NormalButton
import app.uikit.link.LinkText
import app.uikit.text.StyledText
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * The caller's modifier starts the column's chain and is then extended with full width and big
 * padding, so its own settings apply first.
 */
class RecordingPanelContent(
    val modifier: Modifier,
    val titleResId: Int,
    val titleText: StringResource,
    val descText: StringResource,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val buttonText: StringResource
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.bigMargin),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // titleResId goes to painterResource, so it must name a drawable resource. A null
            // contentDescription keeps the image out of accessibility output.
            Image(
                painter = painterResource(titleResId),
                contentDescription = null
            )
            StyledText(
                text = titleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.mediumMargin),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto14Regular
            )
            // Only the description responds to onClick, drawn with the button shape and the
            // secondary text style at medium weight.
            LinkText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.smallMargin),
                text = descText,
                style = LocalTypography.current.secondaryText.copy(fontWeight = FontWeight.Medium),
                shape = LocalShapes.current.buttonShape,
                onClick = onClick
            )
            // The transparent background leaves only the label visible, and buttonText uses
            // StyledText's default style.
            NormalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.mediumMargin),
                backgroundColor = Color.Transparent,
                onClick = onDismiss
            ) {
                StyledText(text = buttonText)
            }
        }
    }
}
