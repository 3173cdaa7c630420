package notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.flow.message.StringResource
import app.uikit.sheet.ActionBottomSheet
import org.bridera.beltara.R

/**
 * The app's own notification prompt, shown while [state] is true: its allow button goes on to the
 * system's permission prompt. Closing the sheet calls [onClose], or [onAllow] when none is given.
 */
@Composable
fun NotificationPermissionDialog(state: State<Boolean>, onAllow: () -> Unit, onClose: (() -> Unit)?) {
    if (state.value) {
        ActionBottomSheet(
            title = StringResource(R.string.sheet_notify_title),
            text = null,
            mainText = StringResource(R.string.tutorial_notification_allow),
            onMain = onAllow,
            onCancel = onClose,
            onClosed = onClose ?: onAllow,
        )
    }
}
