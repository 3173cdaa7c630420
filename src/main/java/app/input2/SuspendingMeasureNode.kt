/*
 * Measures the child, then on every pass that is not lookahead, and on the first lookahead pass
 * since onReset, asks measureBlock for anchors and a target from the packed size and constraints.
 * If the ValueHolder's anchors differ, they are replaced. If the holder's mutex is free, the drag
 * scope jumps to the target's position and the current value is set. If the mutex is busy, the
 * target is only stored as the drag target.
 */
package app.input2

import app.compose.lambdas.Measurable
import app.compose.lambdas.MeasureResult
import app.compose.lambdas.MeasureScope
import app.dispatch.LambdaDispatch
import app.dispatch.Orientation
import app.layout.MeasureModifier
import app.music.util.ValueHolder
import nodes.ModifierNode
import units.ConstraintsHolder
import units.IntOffsetHolder

class SuspendingMeasureNode : ModifierNode(), MeasureModifier {

    lateinit var state: ValueHolder
    lateinit var lastConstraints: Orientation
    lateinit var measureBlock: (IntOffsetHolder, ConstraintsHolder) -> Pair<AnalyticsOwner, Any>
    var needsRemeasure = false

    override fun onReset() {
        needsRemeasure = false
    }

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        val width = placeable.width
        val height = placeable.height
        if (!scope.isLookingAhead || !needsRemeasure) {
            // Width in the high 32 bits, height in the low 32 bits.
            val packedSize = (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            val (newAnchors, newTarget) = measureBlock(IntOffsetHolder(packedSize), ConstraintsHolder(constraints))
            val holder = state
            if (holder.anchors() != newAnchors) {
                holder.anchorsState.value = newAnchors
                val mutex = holder.mutatorMutex.mutex
                // The lock is tried, not awaited, so measure never suspends here.
                val locked = mutex.tryCoroutineLock()
                if (locked) {
                    try {
                        val dragScope = holder.dragScope
                        val offset = holder.anchors().positionOf(newTarget)
                        // A NaN position skips the move and leaves the drag target unchanged, but
                        // the current value is still set.
                        if (!offset.isNaN()) {
                            AnchorDragScope.moveTo(dragScope, offset)
                            holder.setDragTarget(null)
                        }
                        holder.setCurrentValue(newTarget)
                    } finally {
                        mutex.coroutineUnlock(null)
                    }
                }
                if (!locked) {
                    holder.setDragTarget(newTarget)
                }
            }
        }
        // This stays true until onReset, so later lookahead passes skip the anchor update.
        needsRemeasure = scope.isLookingAhead || needsRemeasure
        return scope.layout(width, height, LambdaDispatch(scope, this, placeable, 13))
    }
}
