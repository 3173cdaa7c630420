/*
 * Draws the pieces of a custom slider in Compose: centered text for the indicator and the label, a
 * clipped and colored box for the thumb, and a track with two layers. Colors, thumb size and track
 * height default to values from SliderStyle, while the text defaults use fixed sizes of 10 and 12
 * sp. The track reads value and valueRange from the SliderState on each composition, so its fill
 * follows the state.
 */
package unnamed

import O.d_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import g1.s

object SliderComponents {
    @Composable
    fun indicator(
        indicatorValue: String,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = s.w),
    ) {
        Box(modifier = modifier) {
            Text(
                text = indicatorValue,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }

    @Composable
    fun label(
        labelValue: String,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = s.w),
    ) {
        Box(modifier = modifier) {
            Text(
                text = labelValue,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }

    @Composable
    fun thumb(
        thumbValue: String,
        modifier: Modifier = Modifier,
        color: Color = SliderStyle.accentColor,
        size: Dp = SliderStyle.thumbSize,
        shape: d_2 = CircleShape,
        content: @Composable () -> Unit = { Text(text = thumbValue) },
    ) {
        // Clipping comes before the background, so the color fills only the given shape, and the
        // content is centered in the box.
        Box(
            modifier = androidx.compose.foundation.layout.d_2.f(
                e_2.a(modifier, size.value, size.value)
                    .clip(shape)
                    .background(color),
                2
            ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }

    @Composable
    fun track(
        sliderState: SliderState,
        modifier: Modifier = Modifier,
        trackColor: Color = SliderStyle.trackColor,
        progressColor: Color = SliderStyle.accentColor,
        height: Dp = SliderStyle.trackHeight,
        shape: d_2 = CircleShape,
    ) {
        // The outer box paints the whole track in trackColor. The inner box lays the progress
        // color over it, starting at the box's top-start corner.
        Box(
            modifier = e_2.g(modifier.fillMaxWidth(), height.value, Float.NaN)
                .clip(shape)
                .background(trackColor)
        ) {
            // The filled part takes the share of the value range that lies below the current value
            val value = sliderState.value
            val valueRange = sliderState.valueRange
            // With valueRange 0..100 and value 25, the fraction is (25 - 0) / (100 - 0) = 0.25, so
            // the progress covers a quarter of the track width.
            Box(
                modifier = e_2.g(
                    Modifier.fillMaxWidth((value - valueRange.start) / (valueRange.endInclusive - valueRange.start)),
                    height.value,
                    Float.NaN
                )
                    .clip(shape)
                    .background(progressColor)
            )
        }
    }
}
