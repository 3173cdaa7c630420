package app.main

import app.flow.prefs.UserPrefsDataSource
import app.repository.VoiceRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.audiorecord.RecordId

/**
 * Keeps the selected voice brief in step with the record id saved in the user prefs.
 */
class VoiceRecordCollector(private val owner: VoiceRecordManager) {
    suspend fun collect() {
        val userPrefs = (owner.voiceRepository as VoiceRepositoryImpl).voicePrefsDataSource as UserPrefsDataSource
        // Record ids mapped from the voice prefs data store
        userPrefs.dataStore.data.map { RecordId(it[UserPrefsDataSource.RECORD_ID_KEY] ?: RecordId.Undefined.value) }
            .collectLatest {
            VoiceBriefLoader(owner).load(it)
        }
    }
}
