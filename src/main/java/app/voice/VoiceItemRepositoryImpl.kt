package app.voice

import app.database.dao.VoiceItemDao
import org.bridera.beltara.database.model.VoiceItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.voice.VoiceItem

internal class VoiceItemRepositoryImpl(
    private val dao: VoiceItemDao
) : VoiceItemRepository {

    override suspend fun getAll(): List<VoiceItem> {
        return dao.getAll().map { it.mapToVoiceItem() }
    }

    /**
     * Only REQUEST_SUCCESSFULLY rows are returned. Later states such as RESULTS_SAVED are
     * excluded.
     */
    override suspend fun getSuccessful(): List<VoiceItem> {
        return dao.getByStatus(listOf(VoiceItemDb.Status.REQUEST_SUCCESSFULLY))
            .map { it.mapToVoiceItem() }
    }

    /**
     * Null when no row has this voiceId.
     */
    override suspend fun getByVoiceId(voiceId: String): VoiceItem? {
        return dao.getByVoiceId(voiceId)?.mapToVoiceItem()
    }

    override suspend fun updateStatus(voiceId: String, status: AudioRecordItem.Status) {
        dao.updateStatus(status = status.mapToDbStatus(), voiceId = voiceId)
    }
}
