/*
 * Holds the locals and resume label of a suspending scroll call; on resume it stores the result,
 * sets the label's sign bit and calls b_2.a again with itself.
 */
package app.dispatch

import continuations.ContinuationLambda
import kotlin.jvm.internal.Ref

/** Continuation state captured for a suspending scroll call. */
class ScrollContinuation(completion: ContinuationLambda) : ContinuationLambda(completion) {
    var scrollState: ScrollController? = null
    var previousOffset: Ref.FloatRef? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return androidx.compose.foundation.gestures.b_2.a(null, 0L, this)
    }
}
