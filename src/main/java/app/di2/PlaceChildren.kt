/*
 * Runs the placement step of a box layout. Given a DragScope, it places each placeables[i] through
 * LayoutHelpers.placeChild, paired with measurables[i], inside the box size and alignment.
 */
package app.di2

import app.compose.lambdas.DragDelta
import app.compose.lambdas.DragScope
import app.compose.lambdas.DragState
import app.layout.PlaceholderScope
import kotlin.jvm.internal.Ref

class PlaceChildren(
    @JvmField val placeables: Array<DragDelta?>,
    @JvmField val measurables: List<*>,
    @JvmField val dragState: DragState,
    @JvmField val boxWidth: Ref.IntRef,
    @JvmField val boxHeight: Ref.IntRef,
    @JvmField val alignmentProvider: AlignmentProvider,
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        val dragScope = obj as DragScope
        var index = 0
        // boxWidth and boxHeight are read only at placement time, so later writes to the refs take
        // effect. Every placeable must be non-null, and measurables must be at least as long as
        // placeables.
        for (placeable in placeables) {
            LayoutHelpers.placeChild(
                dragScope,
                placeable as DragDelta,
                measurables[index] as PlaceholderScope,
                dragState.layoutDirection,
                boxWidth.element,
                boxHeight.element,
                alignmentProvider.alignment
            )
            index++
        }
    }
}
