package app.main

import app.datasource.VoiceLocalDataSource
import app.repository.VoiceRepositoryImpl
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.voice.VoiceItemBrief

class VoiceBriefLoader(private val owner: VoiceRecordManager) {
    suspend fun load(recordId: RecordId) {
        // An undefined id or a voice missing locally both publish VoiceItemBrief.undefined, so
        // selectedVoiceBrief is always overwritten.
        val brief = if (recordId == RecordId.undefined) {
            VoiceItemBrief.undefined
        } else {
            ((owner.voiceRepository as VoiceRepositoryImpl).voiceLocalDataSource as VoiceLocalDataSource)
                .getVoice(recordId)?.toBrief() ?: VoiceItemBrief.undefined
        }
        owner.selectedVoiceBrief.value = brief
    }
}
