package keyboard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

/** Calls [onHidden] each time the soft keyboard goes from shown to hidden. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardHiddenHandler(onHidden: () -> Unit) {
    val visible = WindowInsets.isImeVisible
    val wasVisible = remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        if (wasVisible.value && !visible) onHidden()
        wasVisible.value = visible
    }
}
