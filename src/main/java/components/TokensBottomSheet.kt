package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import app.feedback.AlternateEffect
import app.feedback.DefaultBottomSheetContent
import app.feedback.ModalBottomSheetContent
import app.uikit.theme.LocalColors
import tokens.TokensBottomSheetUi

/**
 * The tokens sheet: shown while [state]'s sheet state is AlternateEffect, with the picture, texts and button
 * of its info (app.feedback.DefaultBottomSheetContent's tokens kind). The main button calls [onGetProClicked],
 * then hides the sheet and calls [onClosed]; closing it any other way calls [onClosed].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TokensBottomSheet(state: State<TokensBottomSheetUi>, onClosed: () -> Unit, onGetProClicked: () -> Unit) {
    if (state.value.bottomSheetStateUi != AlternateEffect) return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onClosed,
        sheetState = sheetState,
        containerColor = LocalColors.current.surface,
        dragHandle = null,
    ) {
        ModalBottomSheetContent(
            true,
            sheetState,
            scope,
            onClosed,
            DefaultBottomSheetContent(state, onGetProClicked, sheetState, scope, onClosed, 1),
        )()
    }
}
