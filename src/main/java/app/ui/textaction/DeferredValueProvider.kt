/*
 * Produces menu data, the toolbar position or the selection bounds on demand for the text action
 * menu. The first two are computed inside the owner's read observer.
 */
package app.ui.textaction

import coordinates.NodeCoordinates
import geometry.BoundsRect
import handlers.MenuDataLambda
import menucontent.ContentList
import app.content2.ResourceHost

// kind 0 builds the menu content, kind 1 the toolbar position and kind 2 the
// selection bounds translated into window coordinates.
class DeferredValueProvider(
    val owner: PlayIndexJob,
    val source: ResourceHost,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val builder = MenuDataLambda(source, 10)
            lateinit var result: ContentList
            // The result is only set inside the observe block; if that block has not run before
            // the return, reading the lateinit throws.
            owner.readObserver.observe("dataBuilder", owner.dataBuilderScope) {
                result = builder.invoke() as ContentList
            }
            result
        }
        1 -> {
            // The position comes from a nested kind 2 provider, run under the positioner key and
            // scope.
            val positioner = DeferredValueProvider(owner, source, 2)
            lateinit var result: BoundsRect
            owner.readObserver.observe("positioner", owner.positionerScope) {
                result = positioner.invoke() as BoundsRect
            }
            result
        }
        else -> {
            val coordinates = owner.coordinatesProvider.invoke() as NodeCoordinates
            // Bounds from the source are shifted by the offset that toWindow gives for these
            // coordinates.
            source.selectionBounds(coordinates).translate(coordinates.toWindow(0L))
        }
    }
}
