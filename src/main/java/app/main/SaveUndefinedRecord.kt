package app.main

import app.flow.prefs.SettingsDataSource
import app.repository.SingerRepositoryImpl
import datastore.PreferencesSource
import org.bridera.beltara.models.audiorecord.RecordId

/**
 * 保存未定义的 RecordId
 */
suspend fun saveUndefinedRecord(manager: SingerManager) {
    val singerRepository = manager.singerRepository
    val undefined = RecordId.undefined
    // Both casts throw unless the repository is SingerRepositoryImpl backed by SettingsDataSource.
    val dataSource = (singerRepository as SingerRepositoryImpl).settingsDataSource as SettingsDataSource
    // Stores RecordId.undefined as the current singer id.
    PreferencesSource.putValue(undefined, dataSource.dataStore, SettingsDataSource.CURRENT_SINGER_ID_KEY)
}
