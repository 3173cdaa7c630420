package app.uikit.system

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Calls [onShown] each time the soft keyboard comes up and [onHidden] each time it goes away. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardVisibilityEffect(onShown: () -> Unit, onHidden: () -> Unit) {
    val visible = WindowInsets.isImeVisible
    val wasVisible = remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        if (visible && !wasVisible.value) onShown()
        if (!visible && wasVisible.value) onHidden()
        wasVisible.value = visible
    }
}
