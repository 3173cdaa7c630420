/*
 * Draws an animated equaliser: one infinite transition drives three floats, and a Canvas turns
 * each float into a bar height.
 */
package app.uikit.loader

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import app.uikit.theme.LocalColors

/** Three bars that rise and fall in turn: the track is playing. */
@Composable
fun PlayingIndicator(modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "playing")
    // Each bar runs from 0.3 to 1 of the canvas height and back over 400 ms. Each one starts 130
    // ms after the one before (0, 130 and 260 ms), so the bars move out of step.
    val phases = List(3) { index ->
        transition.animateFloat(
            initialValue = 0.3f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(400, delayMillis = index * 130), RepeatMode.Reverse),
            label = "bar$index",
        )
    }
    val color = LocalColors.current.accent
    Canvas(modifier) {
        // The width is split into five slots, with bars in slots 0, 2 and 4 and gaps in 1 and 3.
        // For example, a 50 px wide canvas gives 10 px bars at x = 0, 20 and 40.
        val barWidth = size.width / 5
        phases.forEachIndexed { index, phase ->
            val height = size.height * phase.value
            drawRoundRect(
                color = color,
                topLeft = Offset(barWidth * 2 * index, size.height - height),
                size = Size(barWidth, height),
                cornerRadius = CornerRadius(barWidth / 2),
            )
        }
    }
}
