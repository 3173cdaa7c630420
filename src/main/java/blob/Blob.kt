/*
 * Describes one blob; radiusFactor, startFactor and drift are fractions that the drawer multiplies
 * by the canvas size.
 */
package blob

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathMeasure

data class Blob(
    val color: Color,
    val radiusFactor: Float,
    val duration: Int,
    val startFactor: Offset,
    val drift: Offset,
    val radius: Float = 0f,
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathLength: Float = 0f,
    val position: Offset = Offset.Zero
)
