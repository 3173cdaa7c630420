/*
 * Measures the thumb, slider, indicators and optional label, then stacks label, slider and tallest
 * indicator vertically, passing positions to SliderLabelLayout. Indicator and label x positions
 * come from splitting the slider width, inset by half the thumb width on each side, into steps
 * equal intervals.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

class SliderMeasurePolicy(
    private val steps: Int,
    private val value: Float,
    private val rangeStart: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The thumb is only measured so the indicators can be inset by half its width.
        val thumb = measurables.first { it.layoutId == SliderComponent.THUMB }
        val thumbPlaceable = thumb.measure(constraints)
        // Despite its name, y is a horizontal inset: half the thumb width, used as the first
        // indicator's x and trimmed from both ends.
        val y = thumbPlaceable.width / 2
        val indicators = measurables.filter { it.layoutId == SliderComponent.INDICATOR }
            .map { it.measure(constraints) }
        val tallestIndicator = indicators.maxByOrNull { it.height }
        val indicatorHeight = tallestIndicator?.height ?: 0
        // first throws when no child has the SLIDER or THUMB id; indicators and label are optional
        // and add zero height when absent.
        val slider = measurables.first { it.layoutId == SliderComponent.SLIDER }.measure(constraints)
        val label = measurables.firstOrNull { it.layoutId == SliderComponent.LABEL }
        val labelPlaceable = label?.measure(constraints)
        val labelHeight = labelPlaceable?.height ?: 0
        val totalHeight = slider.height + indicatorHeight + labelHeight
        val totalWidth = slider.width
        val availableSpace = (totalWidth - 2 * y)
        // Example: width 300 and thumb width 40 give y 20, available 260, and 10 steps give
        // spacing 26; value 4 with rangeStart 0 puts the label centre at 4 * 26 + 20 = 124.
        val spacing = availableSpace.toFloat() / steps
        val indicatorStartX = y.toFloat()
        val labelX = (value - rangeStart) * spacing + indicatorStartX
        return layout(
            totalWidth,
            totalHeight,
            placementBlock = SliderLabelLayout(
                indicatorStartX = indicatorStartX,
                labelPlaceable = labelPlaceable,
                labelCenterX = labelX,
                thumbPlaceable = slider,
                thumbY = labelHeight,
                indicatorPlaceables = indicators,
                indicatorY = slider.height,
                indicatorSpacing = spacing,
            ),
        )
    }
}
