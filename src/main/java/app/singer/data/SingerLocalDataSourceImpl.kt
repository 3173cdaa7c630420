/*
 * Serves the singer table for the SingerLocalDataSource contract through SingerItemDao. Every read
 * turns rows into SingerItem with toItem, and every write unwraps RecordId and RecordUrl to their
 * raw values before calling the dao. Status filters go to the dao as SingerItemDb statuses, and an
 * item's status is converted with toDbStatus.
 */
package app.singer.data

import app.database.dao.SingerItemDao
import app.database.dao.deleteBySingerId
import app.database.dao.getAll
import app.database.dao.getBySingerId
import app.database.dao.getItemsByStatus
import app.database.dao.insertAll
import app.database.dao.observeByStatus
import app.database.dao.updateId
import app.database.dao.updateName
import app.database.dao.updateOrder
import app.database.dao.updateStatus
import app.database.dao.updateUrlRemote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.database.model.SingerItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem

class SingerLocalDataSourceImpl(
    val dao: SingerItemDao,
) : SingerLocalDataSource {

    /**
     * Returns every row, whatever its status, each converted with toItem.
     */
    override suspend fun getAll(): List<SingerItem> {
        return dao.getAll().map { it.toItem() }
    }

    /**
     * Only REQUEST_SUCCESSFULLY counts; DOWNLOAD_SUCCESSFULLY items are left out.
     */
    override suspend fun getSuccessfulItems(): List<SingerItem> {
        return dao.getItemsByStatus(listOf(SingerItemDb.Status.REQUEST_SUCCESSFULLY))
            .map { it.toItem() }
    }

    /**
     * Returns null when no row has this id.
     */
    override suspend fun getBySingerId(singerId: String): SingerItem? {
        return dao.getBySingerId(singerId)?.let { it.toItem() }
    }

    override suspend fun updateStatus(singerId: String, status: AudioRecordItem.Status) {
        // The dao takes status first, then the id.
        dao.updateStatus(status.toDbStatus(), singerId)
    }

    /**
     * Each list the dao's flow emits is converted row by row, so collectors get a new SingerItem
     * list for every emission.
     */
    override fun getFlow(statuses: List<SingerItemDb.Status>): Flow<List<SingerItem>> =
        dao.observeByStatus(statuses).map { rows -> rows.map { it.toItem() } }

    /**
     * As with updateStatus, these dao calls take the new value first and the row's id second.
     */
    override suspend fun updateUrlRemote(id: RecordId, urlRemote: RecordUrl) = dao.updateUrlRemote(urlRemote.value, id.value)

    override suspend fun updateOrder(id: RecordId, order: Int) = dao.updateOrder(order, id.value)

    override suspend fun updateName(id: RecordId, name: String) = dao.updateName(name, id.value)

    /**
     * The row found by idOld takes idNew as its id.
     */
    override suspend fun updateId(idNew: RecordId, idOld: RecordId) = dao.updateId(idNew.value, idOld.value)

    /**
     * The RecordId's raw value is matched as the singer id.
     */
    override suspend fun deleteByRecordId(id: RecordId) = dao.deleteBySingerId(id.value)

    /**
     * Converts each item with toDbItem and hands the whole list to a single insertAll call.
     */
    override suspend fun sync(items: List<SingerItem>) = dao.insertAll(items.map { it.toDbItem() })
}
