package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.flow.message.StringResource
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import org.bridera.beltara.R

/** The dialog that tells a track was saved to the device, while [shown] holds true; its button calls [onPositive]. */
@Composable
fun SavedDialog(shown: State<Boolean>, onPositive: () -> Unit, onDismiss: (() -> Unit)?) {
    if (!shown.value) return
    AlertDialog(
        onDismissRequest = onDismiss ?: onPositive,
        confirmButton = { TextButton(text = StringResource(R.string.cta_ok), onClick = onPositive) },
        text = { StyledText(StringResource(R.string.saved_dialog_title)) },
    )
}

/** A save's status dialog (saving, processing, failed: its title and text) while [state] holds one; its button calls [onPositive]. */
@Composable
fun StatusDialog(state: State<app.dialog.DialogState?>, onPositive: () -> Unit) {
    val dialog = state.value ?: return
    AlertDialog(
        onDismissRequest = onPositive,
        confirmButton = { TextButton(text = StringResource(R.string.cta_ok), onClick = onPositive) },
        title = { StyledText(dialog.title) },
        text = { StyledText(dialog.desc) },
    )
}
