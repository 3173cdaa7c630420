/*
 * Wraps an Int content lambda so it can be called with a SliderState. It passes the lambda a value
 * fixed when the object is constructed.
 */
package unnamed

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import kotlin.math.roundToInt

class SliderLabelContent(
    private val content: @Composable (Int) -> Unit,
    private val value: Float
) {
    @Composable
    operator fun invoke(sliderState: SliderState) {
        // The sliderState argument is not used. The stored value is rounded instead, so 2.5f gives
        // 3 and 2.4f gives 2.
        content(value.roundToInt())
    }
}
