package work.constraints

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first value that differs from [sentinel], or [sentinel] itself if every value equals it.
 */
internal suspend fun FlowCollector<ConstraintsState>.emitFirstDifferent(
    values: Array<ConstraintsState>,
    sentinel: ConstraintsState,
) {
    // With sentinel ConstraintsMet, [Met, X, Y] emits X, and an empty array emits the sentinel.
    val result = values.firstOrNull { it != sentinel } ?: sentinel
    emit(result)
}
