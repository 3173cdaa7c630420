/*
 * Wraps sheet content in a CardSection and hands it a close callback that hides the sheet in
 * scope. When the sheet ends hidden, the callback then runs onDismiss. The callback is remembered
 * per sheetState, scope and onDismiss.
 */
package app.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.support.CardSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun ModalBottomSheetContent(
    dismissible: Boolean,
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    val callback: () -> Unit = remember(sheetState, scope, onDismiss) {
        {
            // Because hide is launched, the callback returns at once; onDismiss runs later, when
            // the hide job completes.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onDismiss()
            }
        }
    }
    CardSection(null, dismissible, callback, content)
}
