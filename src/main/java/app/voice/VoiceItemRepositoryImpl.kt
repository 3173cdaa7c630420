/*
 * Implements the voice item repository over a DAO. Every row returned is converted to the domain
 * model, and every domain status is converted to its database form before a query. Reads come
 * either as one-shot suspend lists or as a flow that remaps each emitted list. Writes pass raw
 * strings taken out of the RecordId and RecordUrl wrappers.
 */
package app.voice

import app.database.dao.VoiceItemDao
import app.database.dao.deleteByVoiceId
import app.database.dao.getAll
import app.database.dao.getByStatus
import app.database.dao.getByVoiceId
import app.database.dao.insertAll
import app.database.dao.observeByStatus
import app.database.dao.updateName
import app.database.dao.updateOrder
import app.database.dao.updateStatus
import app.database.dao.updateUrlRemote
import app.database.dao.updateVoiceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.database.model.VoiceItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.voice.VoiceItem

internal class VoiceItemRepositoryImpl(
    private val dao: VoiceItemDao
) : VoiceItemRepository {

    override suspend fun getAll(): List<VoiceItem> {
        return dao.getAll().map { it.mapToVoiceItem() }
    }

    override suspend fun getSuccessful(): List<VoiceItem> {
        // Only REQUEST_SUCCESSFULLY rows count as successful, so DOWNLOAD_SUCCESSFULLY rows and
        // all other states are left out.
        return dao.getByStatus(listOf(VoiceItemDb.Status.REQUEST_SUCCESSFULLY))
            .map { it.mapToVoiceItem() }
    }

    override suspend fun getByVoiceId(voiceId: String): VoiceItem? {
        return dao.getByVoiceId(voiceId)?.mapToVoiceItem()
    }

    override suspend fun updateStatus(voiceId: String, status: AudioRecordItem.Status) {
        dao.updateStatus(status = status.mapToDbStatus(), voiceId = voiceId)
    }

    /**
     * Each list the DAO flow emits is remapped in full as it arrives, and this mapping adds no
     * buffering or filtering.
     */
    override fun getVoicesFlow(statuses: List<VoiceItemDb.Status>): Flow<List<VoiceItem>> =
        dao.observeByStatus(statuses).map { rows -> rows.map { it.mapToVoiceItem() } }

    /**
     * The DAO takes the new id first and the old id second, the reverse of this method's parameter
     * order.
     */
    override suspend fun updateVoiceId(oldId: RecordId, newId: RecordId) = dao.updateVoiceId(newId.value, oldId.value)

    override suspend fun updateName(id: RecordId, name: String) = dao.updateName(name, id.value)

    override suspend fun updateUrlRemoteById(id: RecordId, urlRemote: RecordUrl) = dao.updateUrlRemote(urlRemote.value, id.value)

    override suspend fun updateOrder(id: RecordId, order: Int) = dao.updateOrder(order, id.value)

    override suspend fun deleteVoiceItem(id: RecordId) = dao.deleteByVoiceId(id.value)

    /**
     * Unlike the other writes, this one takes database rows directly, so callers holding
     * VoiceItems convert them with mapToDbItem first.
     */
    override suspend fun insertAll(items: List<VoiceItemDb>) = dao.insertAll(items)
}
