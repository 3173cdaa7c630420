package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import labels.ValueLabel

/**
 * A slider whose thumb shows the rounded value through [thumbLabel].
 *
 * @param value The current value of the slider
 * @param onValueChange Callback invoked when the value changes
 * @param onValueChangeFinished Callback invoked when the change ends
 * @param modifier Modifier to apply to the container
 * @param valueRange The range of valid values; its rounded length gives the number of indicator steps
 * @param thumbLabel Content showing the rounded value
 * @param track Content drawn as the slider's track
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    modifier: Modifier,
    valueRange: ClosedFloatingPointRange<Float>,
    indicatorSteps: Int = 1,
    enabled: Boolean = true,
    thumbLabel: ValueLabel,
    track: @Composable () -> Unit,
    leadingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
) {
    val rangeStart = valueRange.start
    val rangeEnd = valueRange.endInclusive

    // steps is the rounded range length, so 0f..10f gives 10 gaps; a range shorter than 0.5 rounds
    // to 0 steps.
    val measurePolicy = SliderMeasurePolicy(
        steps = (rangeEnd - rangeStart).roundToInt(),
        value = value,
        rangeStart = rangeStart,
    )

    // The caller's modifier goes on this Box; the layout's width follows the Slider, which fills
    // the width the Box allows.
    Box(modifier = modifier) {
        Layout(
            measurePolicy = measurePolicy,
            content = {
                // Measured only; the slider draws its own thumb.
                Box(modifier = Modifier.layoutId(SliderComponent.THUMB)) {
                    // Shows the same label as the slider's own thumb, so the measured width
                    // matches the drawn thumb and sets the inset at both track ends.
                    thumbLabel.Content(value.roundToInt())
                }
                Slider(
                    value = value,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .layoutId(SliderComponent.SLIDER),
                    onValueChangeFinished = onValueChangeFinished,
                    enabled = enabled,
                    thumb = { thumbLabel.Content(value.roundToInt()) },
                    track = { track() },
                    valueRange = valueRange,
                )
            },
        )
    }
}

val ActiveTrackColor = Color(0xFF6650A4)
val InactiveTrackColor = Color(0xFFE7E0EC)
private val DefaultValueRange = 0f..10f
val TrackHeight = 30.dp

val ThumbGap = 8.dp
