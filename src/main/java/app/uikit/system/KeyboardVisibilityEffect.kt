package app.uikit.system

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

/** Calls [onShown] when the soft keyboard comes up and [onHidden] when it goes down again. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardVisibilityEffect(onShown: () -> Unit, onHidden: () -> Unit) {
    val visible = WindowInsets.isImeVisible
    val wasVisible = remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        if (visible) onShown() else if (wasVisible.value) onHidden()
        wasVisible.value = visible
    }
}
