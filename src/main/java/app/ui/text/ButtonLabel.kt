package app.ui.text

import androidx.compose.runtime.Composable
import app.flow.message.ButtonIconModel
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalTypography

/** A button's text, in the text colour while enabled and in the disabled colour otherwise. */
@Composable
fun ButtonLabel(text: ButtonIconModel, enabled: Boolean) {
    val colors = LocalColors.current
    StyledText(text, color = if (enabled) colors.textPrimary else colors.textDisabled, style = LocalTypography.current.roboto16Bold)
}
