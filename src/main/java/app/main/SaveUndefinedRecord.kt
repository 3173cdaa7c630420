/*
 * Overwrites the stored current-singer id in the settings data store with the value of
 * RecordId.Undefined.
 */
package app.main

import app.flow.prefs.SettingsDataSource
import app.flow.prefs.CoroutineInvoker
import repository.SingerRepositoryImpl
import org.bridera.beltara.models.audiorecord.RecordId

/**
 * 保存未定义的 RecordId
 */
suspend fun saveUndefinedRecord(manager: SingerManager) {
    val singerRepository = manager.singerRepository
    val undefined = RecordId.Undefined
    // Both casts throw ClassCastException if the repository or its prefs source has another
    // implementation.
    val dataSource = (singerRepository as SingerRepositoryImpl).singerPrefsDataSource as SettingsDataSource
    CoroutineInvoker.writeValue(undefined.value, dataSource.dataStore, SettingsDataSource.CURRENT_SINGER_ID_KEY)
}
