/*
 * Turns each settings change into the current singer id and hands it to CollectSingerJob, which
 * looks up that singer and emits its brief.
 */
package app.main

import app.flow.prefs.SettingsDataSource
import repository.SingerRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.audiorecord.RecordId

class CollectLibraryJob(
    private val viewModel: SingerManager
) {

    suspend fun run() {
        val settings = (viewModel.singerRepository as SingerRepositoryImpl).singerPrefsDataSource as SettingsDataSource
        val data = settings.dataStore.data
        val mapped = data.map { RecordId(it[SettingsDataSource.CURRENT_SINGER_ID_KEY] ?: RecordId.Undefined.value) }
        // collectLatest cancels a lookup that is still running once a newer id arrives.
        mapped.collectLatest(CollectSingerJob(viewModel)::run)
    }
}
