/*
 * Draws the mini player bar from one PlayerControllerUi snapshot: a row with the cover, two
 * single-line texts and two buttons, with a full-width progress bar under it. Reading the State's
 * value subscribes the bar, so each new controller value recomposes it. The bar handles no taps
 * itself: play/pause goes to onPrimaryAction and close to onSecondaryAction, and the caller acts
 * on them.
 */
package app.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.image.AsyncImage
import app.compose.locals.LocalImageLoader
import app.player2.PlayerControllerUi
import app.player2.PlayerState
import app.uikit.iconbutton.AppIconButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.R
import kotlin.jvm.internal.Ref

/**
 * The mini player's content: the track's cover and texts, the play/pause button (a spinner while buffering,
 * [onPrimaryAction]), the close button ([onSecondaryAction]) and the progress under them.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PlayerBarContent(
    controllerPlayerState: State<PlayerControllerUi>,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    actionRef: Ref.IntRef,
    scope: CoroutineScope,
) {
    val state = controllerPlayerState.value
    Column {
        Row(Modifier.padding(LocalSpacing.current.margin6), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(Modifier.size(48.dp), ContentScale.Crop, R.drawable.ic_vinyl, state.image, LocalImageLoader.current) {}
            // weight(1f) gives the texts all the width left after the image and both buttons, so a
            // long title is cut at one line and never pushes the buttons off the row.
            Column(Modifier.weight(1f).padding(horizontal = LocalSpacing.current.margin6)) {
                StyledText(state.primaryText, color = LocalColors.current.textPrimary, maxLines = 1, style = LocalTypography.current.roboto16Bold)
                StyledText(state.secondaryText, color = LocalColors.current.textSecondary, maxLines = 1, style = LocalTypography.current.roboto12Regular)
            }
            // While the player buffers, the spinner takes the button's place, so play/pause cannot
            // be tapped until the state leaves BUFFERING.
            if (state.state == PlayerState.BUFFERING) {
                CircularProgressIndicator(Modifier.size(24.dp), color = LocalColors.current.accent)
            } else {
                AppIconButton(Modifier, onPrimaryAction) {
                    // The icon shows what a tap would do: PLAYING shows Pause, PAUSED shows
                    // PlayArrow.
                    Icon(if (state.state == PlayerState.PLAYING) Icons.Filled.Pause else Icons.Filled.PlayArrow, null)
                }
            }
            AppIconButton(Modifier, onSecondaryAction) { Icon(Icons.Filled.Close, null) }
        }
        // The progress is expected between 0 and 1, as PlayerControllerUi gives it; the lambda
        // reads it when the bar is drawn.
        LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth(), color = LocalColors.current.accent)
    }
}
