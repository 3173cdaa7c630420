/*
 * Holds two function objects whose untyped fields are cast on each call. SwitchContent runs once
 * per animation frame: it passes the change in the animated value since the last frame to a scroll
 * step, and it cancels the animation when the step falls short or the callback returns true.
 * SwitchContent2 fills a lazy list with one row per item of a state list, keyed by a lambda,
 * followed by one footer item.
 */
package app.dispatch

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class SwitchContent(
    private val delegate: Any,
    private val multiplier: Any,
    private val snapshotFlow: Any,
    private val callback: Any
) : (Any) -> Any {

    override fun invoke(input: Any): Any {
        val value = input as AnimationScope<Float, *>
        val width = value.value
        val floatRef = delegate as Ref.FloatRef
        // Change since the last consumed value; e.g. a value of 30 after 25 gives 5.
        val referenceValue = width - floatRef.element
        if (!isNearlyZero(referenceValue)) {
            val leftover = (multiplier as MinimumFlingHolder).tail(
                snapshotFlow as ScrollScope,
                referenceValue
            )
            // Stop once part of the step could not be consumed.
            if (!isNearlyZero(referenceValue - leftover)) {
                value.cancelAnimation()
                return Unit
            }
            // Only a fully consumed change moves the reference value forward.
            floatRef.element += referenceValue
        }
        // A true result ends the animation after this frame's step.
        if ((callback as Function1<Float, Boolean>)(floatRef.element)) {
            value.cancelAnimation()
        }
        return Unit
    }
}

class SwitchContent2(
    private val reference: Any,
    private val delegate: Any,
    private val secondaryDelegate: Any,
    private val footerState: Any
) : (Any) -> Any {

    override fun invoke(receiver: Any): Any {
        val scope = receiver as LazyListScope
        val state = (reference as MutableState<List<Any?>>).value
        val keyFactory = LambdaDispatch(18)

        // Items are read from the state at call time, so a new list value rebuilds the rows on the
        // next call.
        scope.items(state, key = keyFactory) { item ->
            EntryRow(
                item,
                delegate as Function1<Any?, Unit>,
                secondaryDelegate as Function1<Any?, Unit>
            )
        }

        scope.item {
            EntryFooter(footerState as MutableState<Any?>)
        }
        return Unit
    }
}
