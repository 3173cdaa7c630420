package app.audiorecord.sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audiorecord.work.ConfirmDeleteSingerUi
import app.audiorecord.work.CoverDisclaimerUi
import app.audiorecord.work.DownloadReminderUi
import app.audiorecord.work.ModelTrainedUi
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.flow.message.Text
import app.ui.support.CardSection
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import common.LoadingIndicator
import org.bridera.beltara.R

/** The cover screen's sheets: a title, an optional text, a main button and an optional cancel button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CoverSheet(
    title: ButtonIconModel,
    text: ButtonIconModel?,
    mainText: ButtonIconModel,
    onMain: () -> Unit,
    onCancel: (() -> Unit)?,
    onClosed: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onClosed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = LocalColors.current.surface,
        dragHandle = null,
    ) {
        CardSection(null, true, onClosed) {
            StyledText(
                title,
                modifier = Modifier.padding(top = 32.dp, bottom = LocalSpacing.current.mediumMargin),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto20Bold,
            )
            if (text != null) {
                StyledText(
                    text,
                    modifier = Modifier.padding(bottom = LocalSpacing.current.mediumMargin),
                    color = LocalColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.roboto14Regular,
                )
            }
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.margin12),
                text = mainText,
                onClick = onMain,
            )
            if (onCancel != null) {
                TextButton(
                    modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.largeMargin),
                    text = StringResource(R.string.btn_cancel),
                    onClick = onCancel,
                )
            }
        }
    }
}

/** The cover agreement: continue agrees, closing declines. */
@Composable
fun CoverDisclaimerBottomSheet(state: State<CoverDisclaimerUi?>, onDismiss: () -> Unit, onPrimary: () -> Unit) {
    val ui = state.value ?: return
    CoverSheet(ui.title, ui.text, StringResource(R.string.cover_consent_button), onPrimary, null, onDismiss)
}

/** Asks before the singer is deleted. */
@Composable
fun ConfirmDeleteSingerBottomSheet(
    state: State<ConfirmDeleteSingerUi?>,
    onPrimary: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    val ui = state.value ?: return
    CoverSheet(StringResource(R.string.sheet_warning_title), Text(ui.name), StringResource(R.string.sheet_warning_ok), onPrimary, onCancel, onDismiss)
}

/** The cover was sent: it comes to the library when it is ready. */
@Composable
fun DownloadTrackReminderBottomSheet(state: State<DownloadReminderUi?>, onPrimary: () -> Unit, onDismiss: () -> Unit) {
    val ui = state.value ?: return
    CoverSheet(ui.title, StringResource(R.string.cover_download_reminder_text), StringResource(R.string.library_nav_title), onPrimary, null, onDismiss)
}

/** A singer finished training: its main button picks the singer. */
@Composable
fun ModelTrainedBottomSheet(state: State<ModelTrainedUi?>, onDismiss: () -> Unit, onPrimary: () -> Unit) {
    val ui = state.value ?: return
    CoverSheet(StringResource(R.string.cover_singer_trained_title), Text(ui.name), StringResource(R.string.singer_ready), onPrimary, null, onDismiss)
}

/** Drawn while the screen's content loads. */
@Composable
fun CoverPlaceholder() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator(Modifier) }
}
