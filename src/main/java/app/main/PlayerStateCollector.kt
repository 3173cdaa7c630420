/*
 * Job that collects the generation counters' DataStore data through a TransformCollector of kind
 * 9, which wraps an AnalyticsEventCollector2 of kind 2.
 */
package app.main

import androidx.datastore.core.DataStore
import app.flow.TransformCollector
import app.flow.prefs.HistoryDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PlayerStateCollector(
    val viewModel: AppDependencies,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data: Flow<*> = ((viewModel.generationCounters.generationCounters as HistoryDataSource).dataStore as DataStore<*>).data
        data.collect(TransformCollector(AnalyticsEventCollector2(viewModel, 2), 9))
    }
}
