/*
 * Draws two stateless, clickable banner rows in the app theme: one for an in-app notification
 * item, chosen by its type, and one showing a proof icon with its label. Each passes clicks
 * straight to caller lambdas, so what a click does is decided entirely by the caller.
 */
package app.contextmenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.banner2.GenerationFailed
import app.banner2.TrackCreated
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import controls.CloseButton
import org.bridera.beltara.R
import ui.ScreenUi

/**
 * The banner over the main screen for [item], one of the in-app notifications StateFlowCollector
 * case 1 makes: a created track ([TrackCreated]) or a failed generation ([GenerationFailed]). A click
 * on it calls [onTrackMenuEvent], its close button [onBottomSheetClosed].
 */
@Composable
fun ContextMenuRenderer(item: ScreenUi, onTrackMenuEvent: () -> Unit, onBottomSheetClosed: () -> Unit) {
    // Only TrackCreated and GenerationFailed get a title; for any other ScreenUi the composable
    // returns early and draws nothing. TrackCreated is matched by type, GenerationFailed by
    // equality.
    val title = when (item) {
        is TrackCreated -> R.string.notification_track_created_title
        GenerationFailed -> R.string.notification_track_moderation_failed_title
        else -> return
    }
    // Modifier order matters: the outer mediumMargin padding comes before background and
    // clickable, so that margin is neither coloured nor clickable, while the start padding after
    // clickable only insets the text inside the coloured, clickable area.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(LocalSpacing.current.mediumMargin)
            .background(
                if (item is GenerationFailed) LocalColors.current.error else LocalColors.current.surfaceVariant,
                LocalShapes.current.corner16,
            )
            .clickable(onClick = onTrackMenuEvent)
            .padding(start = LocalSpacing.current.mediumMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the close button leaves, which keeps the button
        // pinned to the right edge.
        StyledText(
            text = StringResource(title),
            modifier = Modifier.weight(1f),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.roboto16Bold,
        )
        CloseButton(Modifier, onBottomSheetClosed)
    }
}

/**
 * The proof-of-creation banner above the player (MainScreenKt's ProofBannerSection): the proof icon
 * at [size] and its label; a click calls [onClick].
 */
@Composable
fun ContextMenuRenderer(modifier: Modifier, size: Dp, onClick: () -> Unit) {
    // The caller's modifier comes first, so its size and placement enclose the clickable area, and
    // the smallMargin padding inside it is part of the touch target.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(LocalSpacing.current.smallMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(R.drawable.ic_proof), contentDescription = null, modifier = Modifier.size(size))
        StyledText(
            text = StringResource(R.string.proof_creation),
            modifier = Modifier.padding(start = LocalSpacing.current.smallMargin),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.roboto14Bold,
        )
    }
}
