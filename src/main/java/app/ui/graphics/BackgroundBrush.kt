package app.ui.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A panel's ground: clear at its top edge, the given colour from there down. */
fun backgroundBrush(color: Color): Brush = Brush.verticalGradient(listOf(Color.Transparent, color, color))
