/*
 * Builds the column content of a feedback bottom sheet as a composable lambda: an image, a
 * centered title and description, and a primary button, with a transparent secondary button added
 * for any non-zero kind. infoState is read inside the returned lambda, so a new value recomposes
 * the sheet with new texts. A primary click runs onPrimary, hides the sheet in scope, and calls
 * onSecondary once that hide job completes with the sheet no longer visible. If infoState holds
 * the wrong type for the chosen kind, the cast throws during composition.
 */
package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animation.defaults.ButtonContent
import app.uikit.button.PrimaryButton
import app.uikit.button.SecondaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tokens.TokensBottomSheetUi as BottomSheetTokens

@OptIn(ExperimentalMaterial3Api::class)
fun DefaultBottomSheetContent(
    infoState: State<*>,
    onPrimary: () -> Unit,
    sheetState: SheetState,
    scope: CoroutineScope,
    onSecondary: () -> Unit,
    kind: Int,
): @Composable ColumnScope.() -> Unit {
    // Kind 0 shows an InfoHolder state, any other kind a BottomSheetTokens state.
    if (kind == 0) {
        return {
            // Reading infoState.value inside the composable subscribes this content to changes; a
            // value that is not an InfoHolder makes the cast throw ClassCastException.
            val info = (infoState.value as InfoHolder).info
            Image(
                painter = painterResource(info.imgResId),
                contentDescription = null,
                modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
            )
            StyledText(
                info.title,
                modifier = Modifier.padding(bottom = LocalSpacing.current.margin12),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto20Bold,
            )
            StyledText(
                info.desc,
                modifier = Modifier.padding(bottom = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto16Regular,
            )
            // The click lambda is remembered per these four keys, so it is rebuilt only when one
            // of them changes; it never reads info, so info needs no key.
            val onClick: () -> Unit = remember(onPrimary, sheetState, scope, onSecondary) {
                {
                    onPrimary()
                    // The completion handler runs whether hide finished or was cancelled; the
                    // visibility check makes onSecondary fire only when the sheet really ended
                    // hidden.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) onSecondary()
                    }
                }
            }
            // This is the last element for kind 0, so its 42dp bottom padding closes the sheet.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 42.dp),
                icon = info.btnImage,
                text = info.btnText,
                onClick = onClick,
            )
        }
    }
    return {
        val info = (infoState.value as BottomSheetTokens).info
        // A fixed drawable id is used here instead of info.imgResId, so every state in this branch
        // shows the same image.
        Image(
            painter = painterResource(2131231042),
            contentDescription = null,
            modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
        )
        StyledText(
            info.title,
            modifier = Modifier.padding(bottom = LocalSpacing.current.margin12),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.roboto20Bold,
        )
        StyledText(
            info.desc,
            modifier = Modifier.padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.roboto16Regular,
        )
        // Unlike the kind 0 branch, info is a key here, so a new info value also rebuilds the
        // click lambda, even though the lambda does not read it.
        val onClick: () -> Unit = remember(info, onPrimary, sheetState, scope, onSecondary) {
            {
                onPrimary()
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) onSecondary()
                }
            }
        }
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            icon = info.btnImage,
            text = info.btnText,
            onClick = onClick,
        )
        // This button calls onSecondary directly and does not hide the sheet first, unlike the
        // primary path.
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 32.dp),
            backgroundColor = Color.Transparent,
            onClick = onSecondary,
            content = ButtonContent.regular.content,
        )
    }
}
