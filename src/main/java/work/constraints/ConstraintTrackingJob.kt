/*
 * Keeps one WorkSpec's constraint state live by combining the track() flows of the candidate
 * controllers into a single state. Repeats are dropped before each change goes to the listener.
 * run() suspends while collecting.
 */
package work.constraints

import app.music.util.WorkSpec
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ConstraintTrackingJob(
    private val tracker: ConstraintControllers,
    private val spec: WorkSpec,
    private val listener: ConstraintListener,
) {
    suspend fun run() {
        // The filter keeps controller order, so when several are unmet, the earliest one's state
        // is the one emitted.
        val flows = tracker.controllers
            .filter { it.isCandidate(spec) }
            .map { it.track() }
            .toTypedArray()
        // The first state that is not ConstraintsMet wins; otherwise all constraints are met.
        combineTransform<ConstraintsState, ConstraintsState>(*flows) { values ->
            emitFirstDifferent(values, ConstraintsMet)
        }
            .distinctUntilChanged()
            .collect(TrackerFlowCollector(listener, spec))
    }
}
