/*
 * Draws a history in a Compose dialog, taking margins, colors, shapes and type from the theme. It
 * only reads its history argument and keeps no state, so each recomposition shows whatever history
 * the caller passes. The dialog stays up only while the caller keeps calling this function.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalTypography
import controls.CloseButton

/**
 * The debug panel's subscription-history dialog (what DialogLambda kind 0 and HistoryLambda kind 0
 * draw): a header with the close button and the history's title, above the list of its records.
 * Closing it, by the button or by back, calls [onClose].
 */
@Composable
fun HistoryShow(history: HistoryShow, onClose: () -> Unit) {
    // With default dialog properties, onDismissRequest also fires on a tap outside the dialog, so
    // onClose runs then too.
    Dialog(onDismissRequest = onClose) {
        // Padding comes before background, so the big margin stays outside the colored, rounded
        // card.
        Column(
            modifier = Modifier
                .padding(LocalDimens.current.bigMargin)
                .background(LocalColors.current.surface, LocalShapes.current.corner16)
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Both children sit in one Box, so the title is centered across the full width and
                // can overlap the button if it is long.
                CloseButton(Modifier.padding(LocalDimens.current.mediumMargin), onClose)
                StyledText(
                    text = history.title,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.roboto20Bold
                )
            }
            // The list is given half of the height available to it and scrolls when the records
            // need more.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .padding(LocalDimens.current.bigMargin)
            ) {
                // No key is given, so records are tracked by their position in the list.
                items(history.history) { record ->
                    StyledText(
                        text = record.value,
                        textAlign = TextAlign.Start,
                        style = LocalTypography.current.roboto16Regular
                    )
                }
            }
        }
    }
}
