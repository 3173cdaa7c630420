/*
 * Runs one bring-into-view scroll: stores the first scroll delta, then animates the state to zero
 * with a before-frame step and a kind 0 DispatchingAction as the after-frame step.
 */
package app.dispatch

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.Job

class MeasureAndSettleCoroutine(
    private val animationState: ScrollAnimationState,
    private val node: ContentInViewNode,
    private val spec: BringIntoViewSpec,
    private val animationJob: Job
) {

    suspend fun invoke(scope: ScrollScope): Any {
        animationState.value = node.calculateScrollDelta(spec)
        val beforeFrame = BeforeFrameAction(node, animationState, animationJob, scope)
        val afterFrame = DispatchingAction(node, animationState, spec, 0)
        animationState.animateToZero(beforeFrame, afterFrame)
        return Unit
    }
}
