package app.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.compose.image.AsyncImage
import app.compose.locals.LocalImageLoader
import app.player2.PlayerState
import app.uikit.iconbutton.AppIconButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.R

/**
 * The mini player's body: the track's cover, its two texts, the play/pause button ([onPrimaryAction]; a
 * spinner while buffering) and the close button ([onSecondaryAction]), with the track's progress below.
 * [actionRef] and [scope] are the card's; the buttons act at once.
 */
@Composable
fun PlayerBarContent(
    state: State<PlayerUiState>,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    actionRef: Ref.IntRef,
    scope: CoroutineScope,
) {
    val player = state.value
    val colors = LocalColors.current
    val spacing = LocalSpacing.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(spacing.margin8), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                Modifier.size(spacing.defaultPlayerControl).clip(RoundedCornerShape(spacing.margin8)),
                ContentScale.Crop,
                R.drawable.placeholder_cover_small,
                player.image,
                LocalImageLoader.current,
            ) {}
            Column(modifier = Modifier.weight(1f).padding(horizontal = spacing.margin12)) {
                StyledText(player.primaryText, color = colors.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = LocalTypography.current.roboto14Bold)
                StyledText(player.secondaryText, color = colors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = LocalTypography.current.roboto12Regular)
            }
            if (player.state == PlayerState.BUFFERING) {
                CircularProgressIndicator(Modifier.testTag("player_bar_buffering").size(spacing.defaultProgressSize), color = colors.accent)
            } else {
                AppIconButton(Modifier.testTag("player_bar_play_pause"), onPrimaryAction) {
                    Icon(if (player.state == PlayerState.PLAYING) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
                }
            }
            AppIconButton(Modifier.testTag("player_bar_close"), onSecondaryAction) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.btn_close))
            }
        }
        LinearProgressIndicator(
            progress = { player.progress },
            modifier = Modifier.fillMaxWidth(),
            color = colors.accent,
            trackColor = colors.surfaceVariant,
        )
    }
}
