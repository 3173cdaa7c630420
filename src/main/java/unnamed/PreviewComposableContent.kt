/*
 * Holds ready-made composable lambdas that forward to SliderComponents. The label, thumb and
 * indicator lambdas turn an Int into its decimal string, and the track lambda passes the
 * SliderState through unchanged.
 */
package unnamed

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

object PreviewComposableContent {
    val labelContent: @Composable (Int) -> Unit = { value ->
        SliderComponents.label(value.toString())
    }

    val thumbContent: @Composable (Int) -> Unit = { value ->
        SliderComponents.thumb(value.toString())
    }

    val trackContent: @Composable (SliderState) -> Unit = { sliderState ->
        SliderComponents.track(sliderState)
    }

    val indicatorContent: @Composable (Int) -> Unit = { value ->
        SliderComponents.indicator(value.toString())
    }
}
