package app.voice.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feedback.AlternateEffect
import app.feedback.BottomSheetState
import app.flow.message.StringResource
import app.ui.support.CardSection
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import common.LoadingIndicator
import org.bridera.beltara.R

/** The voice list's delete confirmation, shown while its state is AlternateEffect: delete, or cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDeleteVoiceBottomSheet(
    state: State<BottomSheetState>,
    onMainBtnClicked: () -> Unit,
    onCancelBtnClicked: () -> Unit,
    onClosed: () -> Unit,
) {
    if (state.value != AlternateEffect) return
    ModalBottomSheet(
        onDismissRequest = onClosed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = LocalColors.current.surface,
        dragHandle = null,
    ) {
        CardSection(null, true, onClosed) {
            StyledText(
                StringResource(R.string.delete_voice),
                modifier = Modifier.padding(top = 32.dp, bottom = LocalSpacing.current.mediumMargin),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto20Bold,
            )
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.margin12),
                text = StringResource(R.string.delete_voice),
                onClick = onMainBtnClicked,
            )
            TextButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.largeMargin),
                text = StringResource(R.string.btn_cancel),
                onClick = onCancelBtnClicked,
            )
        }
    }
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
