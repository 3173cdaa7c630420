/*
 * Measures the wrapped child at its own size. When the anchors that measureBlock returns for that
 * size differ from those in the shared MeasureValueState, it stores them and moves the value to
 * the returned target. The state's mutator mutex decides how: if the mutex is free, the drag
 * position, settled value and current value are set at once. If the mutex is held, the target is
 * only kept in dragTargetState. needsRemeasure limits this work on lookahead passes to the first
 * one until onReset clears it.
 */
package app.input2

import app.compose.lambdas.Measurable
import app.compose.lambdas.MeasureResult
import app.compose.lambdas.MeasureScope
import app.dispatch.LambdaDispatch
import app.dispatch.MeasureConverter
import app.dispatch.MeasureValueState
import app.dispatch.Orientation
import app.dispatch.ValueListener
import app.layout.MeasureModifier
import nodes.ModifierNode
import units.ConstraintsHolder
import units.IntOffsetHolder

class MeasureValueNode : ModifierNode(), MeasureModifier {

    lateinit var state: MeasureValueState
    lateinit var lastConstraints: Orientation
    lateinit var measureBlock: (IntOffsetHolder, ConstraintsHolder) -> Pair<MeasureConverter, Any>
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
            val valueState = state
            if (valueState.anchors() != newAnchors) {
                valueState.anchorsState.value = newAnchors
                val mutex = valueState.mutatorMutex.mutex
                // measure is not a suspend function, so the lock is tried and never awaited; a
                // failed try leads to the dragTargetState branch below.
                val locked = mutex.tryCoroutineLock()
                val dragTargetState = valueState.dragTargetState
                if (locked) {
                    try {
                        val dragScope = valueState.dragScope
                        val offset = valueState.anchors().positionOf(newTarget)
                        // On NaN the drag position and drag target stay as they are, but the
                        // settled and current values below are still set.
                        if (!offset.isNaN()) {
                            ValueListener.moveTo(dragScope, offset)
                            dragTargetState.value = null
                        }
                        valueState.setSettledValue(newTarget)
                        valueState.currentValueState.value = newTarget
                    } finally {
                        // Unlocking in finally frees the mutex even if moving or setting a value
                        // throws.
                        mutex.coroutineUnlock(null)
                    }
                }
                if (!locked) {
                    dragTargetState.value = newTarget
                }
            }
        }
        // Once true, this stays true through later passes; only onReset clears it.
        needsRemeasure = scope.isLookingAhead || needsRemeasure
        return scope.layout(width, height, LambdaDispatch(scope, this, placeable, 14))
    }
}
