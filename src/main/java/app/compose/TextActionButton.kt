package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.ButtonLabel
import app.ui.text.UiText
import app.uikit.theme.LocalShapes

@Composable
fun TextActionButton(modifier: Modifier, enabled: Boolean = true, text: UiText, onClick: () -> Unit) {
    PressableBox(
        modifier = modifier,
        shape = LocalShapes.current.button,
        enabled = enabled,
        onClick = onClick
    ) { isEnabled ->
        ButtonLabel(text, isEnabled)
    }
}
