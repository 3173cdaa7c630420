package app.ui.scrollbar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/** The look of a scrollbar: its thickness in dp, its colour and its inset from the viewport's edges. */
data class ScrollbarConfig(
    val thickness: Int,
    val color: Color,
    val padding: PaddingValues,
)

/**
 * Draws the thumb of [state]'s scroll position over the content, along [direction] at the end
 * edge; its length is the viewport's share of the whole content. Apply it before the scroll
 * modifier, so it measures the viewport. The thumb fades to [alpha] with [alphaAnimationSpec].
 */
fun Modifier.scrollbar(
    state: ScrollState,
    direction: Orientation,
    alpha: Float,
    alphaAnimationSpec: AnimationSpec<Float>,
    padding: PaddingValues,
    thickness: Int,
    color: Color,
): Modifier = composed {
    val shownAlpha by animateFloatAsState(alpha, alphaAnimationSpec, label = "scrollbar")
    val layoutDirection = LocalLayoutDirection.current
    drawWithContent {
        drawContent()
        if (state.maxValue == 0 || state.maxValue == Int.MAX_VALUE) return@drawWithContent
        val vertical = direction == Orientation.Vertical
        val start = (if (vertical) padding.calculateTopPadding() else padding.calculateStartPadding(layoutDirection)).toPx()
        val end = (if (vertical) padding.calculateBottomPadding() else padding.calculateEndPadding(layoutDirection)).toPx()
        val viewport = if (vertical) size.height else size.width
        val track = viewport - start - end
        val thumb = track * viewport / (viewport + state.maxValue)
        val offset = start + (track - thumb) * state.value / state.maxValue
        val width = thickness.dp.toPx()
        val topLeft = if (vertical) {
            Offset(size.width - padding.calculateEndPadding(layoutDirection).toPx() - width, offset)
        } else {
            Offset(offset, size.height - padding.calculateBottomPadding().toPx() - width)
        }
        drawRoundRect(
            color = color,
            topLeft = topLeft,
            size = if (vertical) Size(width, thumb) else Size(thumb, width),
            cornerRadius = CornerRadius(width / 2),
            alpha = shownAlpha,
        )
    }
}
