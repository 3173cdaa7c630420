/*
 * Shows a modal sheet that stacks a title, an optional body text, a main button and an optional
 * cancel button, in that order. Dismissing the sheet calls onClosed, and onClosed is also passed
 * to CardSection. The body text and the cancel button are each left out when their argument is
 * null. The cancel label is fixed to the btn_cancel string, while every other text comes from the
 * caller.
 */
package app.uikit.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.ui.support.CardSection
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/** A bottom sheet with a title, an optional text, a main button and an optional cancel button (the cover screen's and the voice list's). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionBottomSheet(
    title: ButtonIconModel,
    text: ButtonIconModel?,
    mainText: ButtonIconModel,
    onMain: () -> Unit,
    onCancel: (() -> Unit)?,
    onClosed: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully, with no half-open stop, and dragHandle =
    // null draws no grab bar.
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
            // With a null text, the body line and its bottom padding both disappear, so the main
            // button sits right under the title.
            if (text != null) {
                StyledText(
                    text,
                    modifier = Modifier.padding(bottom = LocalSpacing.current.mediumMargin),
                    color = LocalColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.roboto14Regular,
                )
            }
            // This is the text-only PrimaryButton from Buttons.kt, left enabled and not loading.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.margin12),
                text = mainText,
                onClick = onMain,
            )
            // The largeMargin bottom padding comes only with the cancel button, so without it the
            // sheet ends at the main button's margin12.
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
