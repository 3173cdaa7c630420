/*
 * Adapts a SuspendListAction DAO to MusicItemSource, turning database rows into MusicItem models
 * on reads and models into database items on writes. Status queries go through getByStatus with
 * fixed status lists. Observation, URL updates, inserts and deletes go through the same dao cast
 * to MusicItemDao. Observed flows map rows with toModelItemWithProof, while one-shot reads use
 * toModelItem.
 */
package beltara.coroutines

import app.database.dao.MusicItemDao
import app.database.dao.SuspendListAction
import app.database.dao.deleteAll
import app.database.dao.deleteByRequestId
import app.database.dao.insert
import app.database.dao.insertAll
import app.database.dao.observeByRequestId
import app.database.dao.observeWithout
import app.database.dao.updateCountRequests
import app.database.dao.updateItem
import app.database.dao.updatePreviewUrlLocal
import app.database.dao.updatePreviewUrlRemote
import app.database.dao.updateUrlLocal
import app.database.dao.updateUrlRemote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicRequestId

/**
 * Repository implementation that adapts DAO to the [MusicItemSource] interface.
 * Converts between Room DB entities and business logic models.
 */
class MusicItemRepository(
    val dao: SuspendListAction
) : MusicItemSource {

    /**
     * No status filter is applied, so hidden and trashed rows are included here, unlike in
     * observeMusicItems.
     */
    override suspend fun getAllMusicItems(): List<MusicItem> {
        return dao.getAllMusicItems().map { it.toModelItem() }
    }

    override suspend fun getDownloadedMusicItems(): List<MusicItem> {
        return getByStatus(listOf(MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY))
    }

    override suspend fun getModerationFailedItems(): List<MusicItem> {
        return getByStatus(listOf(MusicItemDb.Status.ERROR_MODERATION_FAILED))
    }

    /**
     * Returns null when no row has this requestId.
     */
    override suspend fun getMusicItemByRequestId(requestId: String): MusicItem? {
        return dao.getMusicItemByRequestId(requestId)?.toModelItem()
    }

    override suspend fun getRequestedOrSavedItems(): List<MusicItem> {
        return getByStatus(listOf(
            MusicItemDb.Status.REQUEST_SUCCESSFULLY,
            MusicItemDb.Status.RESULTS_SAVED,
            MusicItemDb.Status.DOWNLOADING_TRACKS
        ))
    }

    /**
     * TRASH and NOT_PROCESSED count as pending here, even though observeMusicItems leaves them out
     * through HIDDEN_STATUSES.
     */
    override suspend fun getPendingItems(): List<MusicItem> {
        return getByStatus(listOf(
            MusicItemDb.Status.NOT_PROCESSED,
            MusicItemDb.Status.REQUEST_STARTED,
            MusicItemDb.Status.TRASH
        ))
    }

    /**
     * The model status is converted to its database form, and the DAO takes the status first and
     * the requestId second.
     */
    override suspend fun updateStatus(requestId: String, status: MusicItem.Status) {
        dao.updateStatus(status.toDbStatus(), requestId)
    }

    /**
     * The cast runs on each access, so dao must also be a MusicItemDao; otherwise every member
     * that uses musicDao throws ClassCastException, while the SuspendListAction-only reads still
     * work.
     */
    private val musicDao get() = dao as MusicItemDao

    override fun getMusicItemById(requestId: String): Flow<MusicItem?> =
        musicDao.observeByRequestId(requestId).map { it?.toModelItemWithProof() }

    /**
     * Every emission from the DAO is re-mapped, and rows with NOT_PROCESSED, TRASH or HIDDEN
     * status are excluded.
     */
    override fun observeMusicItems(includeCovers: Boolean): Flow<List<MusicItem>> =
        musicDao.observeWithout(HIDDEN_STATUSES + MusicItemDb.Status.HIDDEN, includeCovers)
            .map { rows -> rows.map { it.toModelItemWithProof() } }

    /**
     * Despite the general name, this writes the local preview URL column.
     */
    override suspend fun updatePreviewUrl(requestId: String, previewUrl: String) =
        musicDao.updatePreviewUrlLocal(previewUrl, requestId)

    /**
     * These DAO helpers take the value first and the requestId last; both are Strings, so swapping
     * them would still compile.
     */
    override suspend fun updateUrlLocal(requestId: String, localUrl: String) = musicDao.updateUrlLocal(localUrl, requestId)

    override suspend fun updateUrlRemote(requestId: String, url: String) = musicDao.updateUrlRemote(url, requestId)

    override suspend fun updatePreviewUrlRemote(requestId: String, url: String?) = musicDao.updatePreviewUrlRemote(url, requestId)

    override suspend fun updateCountRequests(requestId: String, countRequests: Long) =
        musicDao.updateCountRequests(countRequests, requestId)

    override suspend fun insertMusicItem(item: MusicItem) = musicDao.insert(item.toDbItem())

    override suspend fun insertMusicItems(items: List<MusicItem>) = musicDao.insertAll(items.map { it.toDbItem() })

    override suspend fun deleteMusicItem(requestId: MusicRequestId) = musicDao.deleteByRequestId(requestId.value)

    /**
     * Both clear methods delegate to deleteAll and differ only in the withCovers flag: true here,
     * false in the hidden-status variant.
     */
    override suspend fun clearFailedStatus() = musicDao.deleteAll(withCovers = true)

    override suspend fun clearHiddenStatusSkippingCovers() = musicDao.deleteAll(withCovers = false)

    /**
     * generationMode is converted to its database enum, and playCount is unwrapped to its value,
     * with null passed through as null.
     */
    override suspend fun updateItem(
        requestId: String, userName: String?, name: String?, style: String?, desc: String?, lyrics: String?,
        generationMode: MusicItem.GenerationMode, isPublic: Boolean, playCount: MusicPlayCount?,
    ) = musicDao.updateItem(
        requestId, userName, name, style, desc, lyrics, generationMode.toDbGenerationMode(), isPublic, playCount?.value,
    )

    /**
     * Fetches items by database status list.
     */
    private suspend fun getByStatus(statuses: List<MusicItemDb.Status>): List<MusicItem> {
        // The status list is handed to dao.execute unchanged, and each returned row is converted
        // with toModelItem.
        return dao.execute(statuses)
            .map { it.toModelItem() }
    }

    companion object {
        /**
         * Java callers read this as a plain static field instead of going through a getter.
         */
        @JvmField
        val HIDDEN_STATUSES = listOf(
            MusicItemDb.Status.NOT_PROCESSED,
            MusicItemDb.Status.TRASH
        )
    }
}
