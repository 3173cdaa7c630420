package app.audiorecord.sheets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.audiorecord.work.ConfirmDeleteSingerUi
import app.audiorecord.work.CoverDisclaimerUi
import app.audiorecord.work.DownloadReminderUi
import app.audiorecord.work.ModelTrainedUi
import app.feedback.AlternateEffect
import app.flow.message.StringResource
import app.flow.message.Text
import app.uikit.sheet.ActionBottomSheet
import app.voice.components.LoadingPlaceholder
import org.bridera.beltara.R

/** The cover agreement: continue agrees, closing declines. */
@Composable
fun CoverDisclaimerBottomSheet(state: State<CoverDisclaimerUi?>, onDismiss: () -> Unit, onPrimary: () -> Unit) {
    val ui = state.value ?: return
    ActionBottomSheet(ui.title, ui.text, StringResource(R.string.cover_consent_button), onPrimary, null, onDismiss)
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
    ActionBottomSheet(StringResource(R.string.sheet_warning_title), Text(ui.name), StringResource(R.string.sheet_warning_ok), onPrimary, onCancel, onDismiss)
}

/** The cover was sent: it comes to the library when it is ready. */
@Composable
fun DownloadTrackReminderBottomSheet(state: State<DownloadReminderUi?>, onPrimary: () -> Unit, onDismiss: () -> Unit) {
    val ui = state.value ?: return
    ActionBottomSheet(ui.title, StringResource(R.string.cover_download_reminder_text), StringResource(R.string.library_nav_title), onPrimary, null, onDismiss)
}

/** A singer was sent for training: notifications (when allowed) tell when it is ready. */
@Composable
fun ModelTrainedBottomSheet(state: State<ModelTrainedUi?>, onDismiss: () -> Unit, onPrimary: () -> Unit) {
    val ui = state.value ?: return
    if (ui.bottomSheetStateUi != AlternateEffect) return
    val text = if (ui.hasNotificationAccess) R.string.cover_singer_training_text else R.string.sheet_notify_title
    ActionBottomSheet(StringResource(R.string.cover_singer_training_title), StringResource(text), StringResource(R.string.cta_ok), onPrimary, null, onDismiss)
}

/** Drawn while the screen's content loads. */
@Composable
fun CoverPlaceholder() = LoadingPlaceholder(Modifier.fillMaxSize())
