package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.feedback.ModalBottomSheetContent
import app.uikit.theme.LocalColors

/**
 * The recording screen's sheets (BottomSheetItems, VoiceBottomSheet): [content] in a modal sheet while [state] holds
 * AlternateEffect, with a close button while [dismissible]; closing it sets [state] dismissed and calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultBottomSheet(
    sheetState: SheetState,
    state: MutableState<BottomSheetState>,
    dismissible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    if (state.value != AlternateEffect) return
    val scope = rememberCoroutineScope()
    val dismiss = {
        state.value = BottomSheetDismissed
        onDismiss()
    }
    ModalBottomSheet(onDismissRequest = dismiss, sheetState = sheetState, containerColor = LocalColors.current.surface, dragHandle = null) {
        ModalBottomSheetContent(dismissible, sheetState, scope, dismiss, content)()
    }
}
