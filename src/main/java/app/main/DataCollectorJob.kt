package app.main

import androidx.datastore.core.DataStore
import app.flow.prefs.HistoryDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DataCollectorJob(
    val viewModel: AppDependencies,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data: Flow<*> = ((viewModel.generationCounters.generationCounters as HistoryDataSource).dataStore as DataStore<*>).data
        // Reads the same DataStore as PlayerStateCollector, but passes PlayerStateSyncer kind 9
        // and 10 to Fb.Z_2.
        data.collect(Fb.Z_2(PlayerStateSyncer(viewModel, 9), 10))
    }
}
