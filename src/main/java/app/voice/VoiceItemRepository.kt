/*
 * Declares the storage contract for recorded voices. Reads return VoiceItem models, inserts take
 * VoiceItemDb rows, and each update targets one record by its id.
 */
package app.voice

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.model.VoiceItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.voice.VoiceItem

/** The recorded voices stored on the device; VoiceItemRepositoryImpl keeps them in the voice table. */
interface VoiceItemRepository {
    suspend fun getAll(): List<VoiceItem>

    suspend fun getSuccessful(): List<VoiceItem>

    /**
     * A null result means no voice came back for voiceId.
     */
    suspend fun getByVoiceId(voiceId: String): VoiceItem?

    suspend fun updateStatus(voiceId: String, status: AudioRecordItem.Status)

    /**
     * This one returns a Flow instead of suspending. It takes VoiceItemDb.Status values, while
     * updateStatus takes AudioRecordItem.Status, so callers work with two status types.
     */
    fun getVoicesFlow(statuses: List<VoiceItemDb.Status>): Flow<List<VoiceItem>>

    /**
     * This changes the record's key itself, so after the call the record must be looked up by
     * newId.
     */
    suspend fun updateVoiceId(oldId: RecordId, newId: RecordId)

    suspend fun updateName(id: RecordId, name: String)

    suspend fun updateUrlRemoteById(id: RecordId, urlRemote: RecordUrl)

    suspend fun updateOrder(id: RecordId, order: Int)

    suspend fun deleteVoiceItem(id: RecordId)

    suspend fun insertAll(items: List<VoiceItemDb>)
}
