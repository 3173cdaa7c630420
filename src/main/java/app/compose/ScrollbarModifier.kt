/*
 * Makes a composable scroll vertically and draws a scrollbar that shows while scrolling and fades
 * out afterwards. The bar's padding, thickness and colour come from ScrollbarConfig.
 */
package app.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import app.ui.scrollbar.ScrollbarConfig
import app.ui.scrollbar.scrollbar

fun Modifier.verticalScrollWithScrollbar(
    state: ScrollState,
    enabled: Boolean = true,
    scrollbarConfig: ScrollbarConfig
): Modifier {
    // While a scroll is in progress the bar fades in over 150 ms straight away. Once scrolling
    // stops, it waits 1500 ms and then fades out over 500 ms.
    val alphaAnimationSpec = tween<Float>(
        durationMillis = if (state.isScrollInProgress) 150 else 500,
        delayMillis = if (state.isScrollInProgress) 0 else 1500
    )
    // The alpha target is 0.8 during a scroll and 0 otherwise, so the bar is invisible when idle.
    return this
        .scrollbar(
            state = state,
            direction = Orientation.Vertical,
            alpha = if (state.isScrollInProgress) 0.8f else 0f,
            alphaAnimationSpec = alphaAnimationSpec,
            padding = scrollbarConfig.padding,
            thickness = scrollbarConfig.thickness,
            color = scrollbarConfig.color
        )
        .verticalScroll(state, enabled)
}
