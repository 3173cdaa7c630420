package app.ui.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.feedback.DefaultBottomSheetContent
import app.feedback.InfoHolder
import app.feedback.ModalBottomSheetContent
import app.feedback.TransparentButtonLambda
import app.flow.message.ButtonIconModel
import app.uikit.button.SecondaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * The sheet that tells of a state (no internet, sign-in required, something wrong): shown while
 * [sheetState] holds AlternateEffect, with the picture, texts and button of [infoState]'s info.
 * The button calls [onClick], hides the sheet and then calls [onDismiss]; closing the sheet any
 * other way calls [onDismiss]. Either way the state goes back to BottomSheetDismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackBottomSheet(
    sheetState: MutableState<BottomSheetState?>,
    infoState: MutableState<out InfoHolder>,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (sheetState.value != AlternateEffect) return
    val modalState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val dismiss = {
        sheetState.value = BottomSheetDismissed
        onDismiss()
    }
    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = modalState,
        containerColor = LocalColors.current.surface,
        dragHandle = null,
    ) {
        ModalBottomSheetContent(
            true,
            modalState,
            scope,
            dismiss,
            DefaultBottomSheetContent(infoState, onClick, modalState, scope, dismiss, 0),
        )()
    }
}

/**
 * A sheet's body: an optional title, a close button at the top end while [dismissible], then
 * [content] centred in a column.
 */
@Composable
fun CardSection(
    title: ButtonIconModel?,
    dismissible: Boolean,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val dimens = LocalSpacing.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = dimens.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (dismissible) {
            Box(modifier = Modifier.fillMaxWidth()) {
                SecondaryButton(
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = dimens.margin8).size(40.dp),
                    onClick = onClose,
                    content = TransparentButtonLambda,
                )
            }
        }
        if (title != null) {
            StyledText(title, style = LocalTypography.current.roboto20Bold)
        }
        content()
    }
}
