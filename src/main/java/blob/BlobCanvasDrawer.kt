/*
 * Paints a solid background, then one radial-gradient circle per blob, with later blobs drawn over
 * earlier ones. Each blob's alpha state, taken from the list at the same index, serves as
 * animation progress rather than opacity and places the centre on the line from the start point to
 * the drift point. The alphas list needs at least as many entries as there are blobs.
 */
package blob

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BlobCanvasDrawer(
    private val blobs: List<Blob>,
    private val alphas: MutableList<State<Float>>
) : (DrawScope) -> Unit {

    override fun invoke(
        scope: DrawScope
    ) {

        scope.drawCanvas()
    }

    private fun DrawScope.drawCanvas() {
        val canvasWidth = size.width
        val canvasHeight = size.height

        drawRect(
            color = Color(0xFF266EFD)
        )

        blobs.forEachIndexed { index, blob ->
            val alpha = alphas[index].value

            // Each blob moves from its start point towards its drift point as its animation runs.
            val startX = blob.startFactor.x * canvasWidth
            val startY = blob.startFactor.y * canvasHeight
            val targetX = blob.drift.x * canvasWidth
            val targetY = blob.drift.y * canvasHeight
            // Linear interpolation: alpha 0 gives the start and 1 the drift point; e.g. start 100,
            // target 300 and alpha 0.25 give 150.
            val currentX = startX + (targetX - startX) * alpha
            val currentY = startY + (targetY - startY) * alpha
            val center = Offset(currentX, currentY)
            // The radius scales with width only, so a change in height alone leaves blob size
            // unchanged.
            val radius = blob.radiusFactor * canvasWidth
            // The gradient fades the blob's colour to fully transparent at the circle's edge.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        blob.color,
                        blob.color.copy(alpha = 0f)
                    ),
                    center = center,
                    radius = radius
                ),
                radius = radius,
                center = center
            )
        }
    }
}
