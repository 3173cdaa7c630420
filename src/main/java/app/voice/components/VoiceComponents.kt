package app.voice.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feedback.AlternateEffect
import app.feedback.BottomSheetState
import app.flow.message.StringResource
import app.uikit.sheet.ActionBottomSheet
import app.uikit.theme.LocalColors
import common.LoadingIndicator
import org.bridera.beltara.R

/** The voice list's delete confirmation, shown while its state is AlternateEffect: delete, or cancel. */
@Composable
fun ConfirmDeleteVoiceBottomSheet(
    state: State<BottomSheetState>,
    onMainBtnClicked: () -> Unit,
    onCancelBtnClicked: () -> Unit,
    onClosed: () -> Unit,
) {
    if (state.value != AlternateEffect) return
    ActionBottomSheet(
        StringResource(R.string.delete_voice), null, StringResource(R.string.delete_voice),
        onMainBtnClicked, onCancelBtnClicked, onClosed,
    )
}

/** The spinner above the list while a voice is deleted. */
@Composable
fun LoadingPlaceholder(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { LoadingIndicator(Modifier) }
}

/** Covers the screen and takes its taps while [state] is true (the chosen voice still loads). */
@Composable
fun ModalSheetHost(state: State<Boolean>) {
    if (!state.value) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.overlay)
            .clickable(remember { MutableInteractionSource() }, null) {},
        contentAlignment = Alignment.Center,
    ) { LoadingIndicator(Modifier) }
}
