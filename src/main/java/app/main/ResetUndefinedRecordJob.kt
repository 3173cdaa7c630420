/*
 * Writes RecordId.Undefined's value under the record id key of the voice repository's preferences
 * store, replacing any stored record id.
 */
package app.main

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.UserPrefsDataSource
import app.repository.VoiceRepositoryImpl
import org.bridera.beltara.models.audiorecord.RecordId

class ResetUndefinedRecordJob(
    private val voiceRecordManager: VoiceRecordManager,
) {
    suspend fun run() {
        // Both casts throw ClassCastException if the repository or its data source is of another
        // type.
        val repository = voiceRecordManager.voiceRepository as VoiceRepositoryImpl
        val recordId = RecordId.Undefined.value
        CoroutineInvoker.writeValue(
            recordId,
            (repository.voicePrefsDataSource as UserPrefsDataSource).dataStore,
            UserPrefsDataSource.RECORD_ID_KEY,
        )
    }
}
