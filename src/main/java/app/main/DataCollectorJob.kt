/*
 * Runs as a coroutine-scope job that collects every value of the generation counters' DataStore
 * data flow until that flow completes.
 */
package app.main

import androidx.datastore.core.DataStore
import app.flow.TransformCollector
import app.flow.prefs.HistoryDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DataCollectorJob(
    val viewModel: AppDependencies,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The casts fail with ClassCastException unless the repository is a HistoryDataSource
        // backed by a DataStore.
        val data: Flow<*> = ((viewModel.generationCounters.generationCounters as HistoryDataSource).dataStore as DataStore<*>).data
        // Reads the same DataStore as PlayerStateCollector, but passes AnalyticsEventCollector kind 9
        // and 10 to TransformCollector.
        data.collect(TransformCollector(AnalyticsEventCollector(viewModel, 9), 10))
    }
}
