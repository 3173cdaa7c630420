package app.uikit.background

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.uikit.theme.LocalBackgroundColor
import app.uikit.theme.LocalBoxBackgroundState

/** A screen's background: the theme's background colour, with the theme's gradient over it when [withGradient]. */
@Composable
fun ScreenBackground(modifier: Modifier, withGradient: Boolean) {
    val base = modifier.background(LocalBackgroundColor.current)
    Box(if (withGradient) base.background(Brush.verticalGradient(LocalBoxBackgroundState.current.btnBoxBackground)) else base)
}
