package app.singer.data

import app.database.dao.SingerItemDao
import org.bridera.beltara.database.model.SingerItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.singer.SingerItem

class SingerRepository(
    private val dao: SingerItemDao,
) : SingerDataSource {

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
}
