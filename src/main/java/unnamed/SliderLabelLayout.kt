/*
 * Places the measured children: an optional label centred on labelCenterX at the top edge, the
 * main placeable below it at thumbY, and the indicators centred on x positions spaced
 * indicatorSpacing apart, starting at indicatorStartX.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class SliderLabelLayout(
    private val indicatorStartX: Float,
    private val labelPlaceable: Placeable?,
    private val labelCenterX: Float,
    private val thumbPlaceable: Placeable,
    private val thumbY: Int,
    private val indicatorPlaceables: List<Placeable>,
    private val indicatorY: Int,
    private val indicatorSpacing: Float,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) = layout.run {
        labelPlaceable?.let {
            val labelX = labelCenterX - it.width / 2
            it.place(labelX.roundToInt(), 0)
        }
        thumbPlaceable.place(0, thumbY)
        var x = indicatorStartX
        // Indicators go below the main placeable, so their y adds thumbY, which the shown measure
        // policy sets to the label height.
        val y = indicatorY + thumbY
        indicatorPlaceables.forEach { indicator ->
            val indicatorX = x - indicator.width / 2
            indicator.place(indicatorX.roundToInt(), y)
            x += indicatorSpacing
        }
    }
}
