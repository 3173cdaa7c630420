/*
 * Returns a suspend block that shows the given sheet when launched in a coroutine scope,
 * suspending until show returns.
 */
package app.feedback

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
fun ShowSheetCoroutine(
    sheetState: SheetState,
): suspend CoroutineScope.() -> Unit = {
    sheetState.show()
}
