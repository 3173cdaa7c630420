package app.main

import app.data.TokenFlowMapper
import app.flow.prefs.SettingsDataSource
import app.repository.SingerRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

class CollectLibraryJob(
    private val viewModel: SingerManager
) {

    suspend fun run() {
        val settings = (viewModel.singerRepository as SingerRepositoryImpl).singerPrefsDataSource as SettingsDataSource
        val data = settings.dataStore.data
        val mapped = TokenFlowMapper(data, settings, 1)
        // collectLatest abandons a running singer lookup when a newer emission arrives, so a
        // superseded id is dropped.
        mapped.collectLatest(CollectSingerJob(viewModel)::run)
    }
}
