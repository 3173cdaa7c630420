package work.constraints

import app.music.util.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every combined constraints state of [spec] to [listener].
 */
internal class TrackerFlowCollector(
    private val listener: ConstraintListener,
    private val spec: WorkSpec,
) : FlowCollector<ConstraintsState> {
    /**
     * Called only for states that differ from the previous one, because of distinctUntilChanged
     * upstream.
     */
    override suspend fun emit(value: ConstraintsState) {
        listener.onConstraintChanged(spec, value)
    }
}
