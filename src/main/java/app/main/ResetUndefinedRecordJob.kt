package app.main

import org.bridera.beltara.models.audiorecord.RecordId

class ResetUndefinedRecordJob(
    private val voiceRecordManager: VoiceRecordManager,
) {
    suspend fun run() {
        val repository = voiceRecordManager.voiceRepository as VoiceRepositoryImpl
        val recordId = RecordId.undefined.value
        // Overwrites the last used record id with RecordId.undefined's value, replacing any
        // earlier choice.
        BasePreferences.writeValue(
            recordId,
            repository.preferences.dataStore,
            VoicePreferences.LAST_USED_RECORD_ID,
        )
    }
}
