package beltara.coroutines

import app.database.dao.SuspendListAction
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.models.music.MusicItem

/**
 * Repository implementation that adapts DAO to the [MusicItemSource] interface.
 * Converts between Room DB entities and business logic models.
 */
class MusicItemRepository(
    private val dao: SuspendListAction
) : MusicItemSource {

    /**
     * Maps every stored row, whatever its status, to the model type.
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

    override suspend fun getMusicItemByRequestId(requestId: String): MusicItem? {
        // Null when no row has this requestId.
        return dao.getMusicItemByRequestId(requestId)?.toModelItem()
    }

    /**
     * Covers every stage from a successful request through an active download; finished downloads
     * come from getDownloadedMusicItems instead.
     */
    override suspend fun getRequestedOrSavedItems(): List<MusicItem> {
        return getByStatus(listOf(
            MusicItemDb.Status.REQUEST_SUCCESSFULLY,
            MusicItemDb.Status.RESULTS_SAVED,
            MusicItemDb.Status.DOWNLOADING_TRACKS
        ))
    }

    /**
     * Returns rows in any of these three statuses, fetched with one DAO query for the whole list.
     */
    override suspend fun getPendingItems(): List<MusicItem> {
        return getByStatus(listOf(
            MusicItemDb.Status.NOT_PROCESSED,
            MusicItemDb.Status.REQUEST_STARTED,
            MusicItemDb.Status.TRASH
        ))
    }

    override suspend fun updateStatus(requestId: String, status: MusicItem.Status) {
        // The model status is converted to its DB counterpart; the DAO takes the status first,
        // then the requestId.
        dao.updateStatus(status.toDbStatus(), requestId)
    }

    /**
     * Fetches items by database status list.
     */
    private suspend fun getByStatus(statuses: List<MusicItemDb.Status>): List<MusicItem> {
        return dao.execute(statuses)
            .map { it.toModelItem() }
    }

    companion object {
        /**
         * Exposed as a static field to Java callers instead of through a getter.
         */
        @JvmField
        val HIDDEN_STATUSES = listOf(
            MusicItemDb.Status.NOT_PROCESSED,
            MusicItemDb.Status.TRASH
        )
    }
}
