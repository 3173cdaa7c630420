package app.main

import app.flow.prefs.UserPrefsDataSource
import app.repository.VoiceRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import org.bridera.beltara.models.audiorecord.RecordId

class VoiceRecordCollector(private val owner: VoiceRecordManager) {
    suspend fun collect() {
        val userPrefs = (owner.voiceRepository as VoiceRepositoryImpl).voicePrefs as UserPrefsDataSource
        // Record ids mapped from the voice prefs data store
        Fb.y_2(userPrefs.dataStore.data, userPrefs, 7)
            .collectLatest {
            VoiceBriefLoader(owner).load(it as RecordId)
        }
    }
}
