package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.banner.status.GarmeLixStatus
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.feedback.NoInternetState
import app.ui.support.FeedbackBottomSheet

/**
 * The banner screen's notice: the no-internet sheet while [noticeState] holds NO_NETWORK; its
 * button and closing it both call [onDismiss].
 */
@Composable
fun NoticeDialog(noticeState: State<GarmeLixStatus>, onDismiss: () -> Unit) {
    val infoState = remember { mutableStateOf(NoInternetState()) }
    val sheetState = remember(noticeState.value) {
        mutableStateOf<BottomSheetState?>(if (noticeState.value == GarmeLixStatus.NO_NETWORK) AlternateEffect else BottomSheetDismissed)
    }
    FeedbackBottomSheet(sheetState, infoState, {}, onDismiss)
}
