package app.main

import app.repository.VoiceRepositoryImpl
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.voice.VoiceItemBrief

class VoiceBriefLoader(private val owner: VoiceRecordManager) {
    /**
     * Looks up a record id and publishes the matching voice brief to the owner's selected voice
     * brief.
     */
    suspend fun load(recordId: RecordId) {
        // An undefined id skips the lookup, and an id with no stored voice also falls back to
        // Undefined.
        val brief = if (recordId == RecordId.Undefined) {
            VoiceItemBrief.Undefined
        } else {
            (owner.voiceRepository as VoiceRepositoryImpl).voiceLocalDataSource
                .getByVoiceId(recordId.value)?.toBrief() ?: VoiceItemBrief.Undefined
        }
        owner.selectedVoiceBrief.value = brief
    }
}
