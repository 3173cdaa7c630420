package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.feedback.AlternateEffect
import app.flow.message.StringResource
import app.uikit.sheet.ActionBottomSheet
import org.bridera.beltara.R

/**
 * The discard-recording prompt, shown while its state is AlternateEffect (the same texts for a voice
 * and a singer): Discard discards the recording, Cancel ([onMainBtnClicked]) keeps it.
 */
@Composable
fun DiscardAudioRecordBottomSheet(
    state: State<DiscardAudioRecordBottomSheetStateUi>,
    onMainBtnClicked: () -> Unit,
    onClosed: () -> Unit,
    onDiscardBtnClicked: () -> Unit,
) {
    if (state.value.bottomSheetState != AlternateEffect) return
    ActionBottomSheet(
        StringResource(R.string.sheet_discard_title), StringResource(R.string.sheet_discard_desc),
        StringResource(R.string.sheet_discard_ok), onDiscardBtnClicked, onMainBtnClicked, onClosed,
    )
}
