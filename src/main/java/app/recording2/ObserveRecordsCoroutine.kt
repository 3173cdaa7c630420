package app.recording2

import app.recording2.RecordEventsCollector as TrackerFlowCollector
import kotlinx.coroutines.CoroutineScope
import results.ResultLauncher

/**
 * Coroutine body that passes every view model event to a collector holding both result launchers.
 */
class ObserveRecordsCoroutine(
    val viewModel: RecordCreateViewModel,
    val leftSource: ResultLauncher,
    val rightSource: ResultLauncher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The events flow is a shared flow, so this collection never completes
        viewModel.events.collect(TrackerFlowCollector(leftSource, rightSource, 8))
    }
}
