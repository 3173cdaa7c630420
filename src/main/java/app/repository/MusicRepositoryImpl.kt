/*
 * Keeps a local store of music items in step with remote sources, mostly by passing calls to the
 * local item source and unwrapping each value wrapper to its raw value. deleteStaleItems
 * reconciles the stored items with a given list: hidden items the list reports as downloaded are
 * shown again, and stored non-fast items missing from the list go through downloadItemFiles before
 * the list is inserted. downloadItemFiles only hides a cover item unless forced; any other item
 * loses its row and its local files. observeRequestsToSync turns the stored item list into a
 * stream of ids that newly enter SYNC_STATUSES. refreshMusicItem touches local data only after the
 * remote delete succeeds.
 */
package app.repository

import app.library.MusicLibraryRepository
import app.files.FilesLocalDataSource
import beltara.coroutines.MusicItemSource
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transform
import org.bridera.beltara.models.music.MusicCountRequests
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.MusicUserName

class MusicRepositoryImpl(
    val musicLocalDataSource: MusicItemSource,
    private val musicRemoteDataSource: MusicRemoteRepository,
    private val tracksRemoteDataSource: TracksRemoteDataSource,
    private val filesLocalDataSource: FilesLocalDataSource,
) : MusicLibraryRepository {
    /**
     * Looks up by plain string id through getMusicItemById, while getMusicItem below goes by
     * request id through getMusicItemByRequestId.
     */
    fun observeMusicItemById(id: String): Flow<MusicItem?> =
        musicLocalDataSource.getMusicItemById(id)

    override fun observeMusicItems(
        includeCovers: Boolean
    ): Flow<List<MusicItem>> =
        musicLocalDataSource.observeMusicItems(includeCovers)

    /**
     * The Result from loadUserLibrary is returned as is; nothing is written to the local store
     * here.
     */
    suspend fun fetchMusicPage(
        page: Int,
        pageSize: Int,
        cursor: Long?,
        includeCovers: Boolean
    ): Result<MusicPage> =
        tracksRemoteDataSource.loadUserLibrary(
            page,
            pageSize,
            cursor,
            includeCovers
        )

    override suspend fun updatePreviewUrlLocal(
        requestId: MusicRequestId,
        url: MusicUrl
    ) = musicLocalDataSource.updatePreviewUrl(
        requestId.value,
        url.value
    )

    override suspend fun updateUrlLocal(
        requestId: MusicRequestId,
        url: MusicUrl
    ) = musicLocalDataSource.updateUrlLocal(
        requestId.value,
        url.value
    )

    /**
     * Unlike updatePreviewUrlLocal, the url may be null, and null is passed on as the raw value.
     */
    override suspend fun updatePreviewUrlRemote(requestId: MusicRequestId, url: MusicUrl?) =
        musicLocalDataSource.updatePreviewUrlRemote(requestId.value, url?.value)

    override suspend fun updateUrlRemote(requestId: MusicRequestId, url: MusicUrl) =
        musicLocalDataSource.updateUrlRemote(requestId.value, url.value)

    override suspend fun updateCountRequests(requestId: MusicRequestId, countRequests: MusicCountRequests) =
        musicLocalDataSource.updateCountRequests(requestId.value, countRequests.value)

    override suspend fun updateStatus(
        requestId: MusicRequestId,
        status: MusicItem.Status
    ) {
        musicLocalDataSource.updateStatus(requestId.value, status)
    }

    /**
     * The given items are treated as the full remote list. For example, stored A is HIDDEN, B is
     * not fast and C is fast, and items holds only A as DOWNLOAD_TRACKS_SUCCESSFULLY: A is set
     * back to that status, B goes to downloadItemFiles, and C stays even though it is missing.
     */
    suspend fun deleteStaleItems(items: List<MusicItem>) {
        // One snapshot, read before any change, serves both the hidden check and the stale check.
        val localItems = musicLocalDataSource.getAllMusicItems()

        // Items hidden locally but reported as downloaded in the given list are shown again
        val hiddenIds = localItems
            .filter { it.status == MusicItem.Status.HIDDEN }
            .map { it.requestId }
            .toSet()
        val downloadedIds = items
            .filter { it.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY }
            .map { it.requestId }
            .toSet()
        // Only ids that are both hidden locally and downloaded in the list are changed; a hidden
        // id the list reports in another status stays hidden.
        val downloadedButHidden = downloadedIds intersect hiddenIds
        downloadedButHidden.forEach {
            musicLocalDataSource.updateStatus(
                it.value,
                MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
            )
        }

        // Local non-fast items missing from the given list are removed
        val nonFastIds = localItems.filterNot { it.isFast }
            .map { it.requestId }
            .toSet()

        val remoteIds = items.map { it.requestId }.toSet()

        // Fast items are never removed here, and neither is any id present in items.
        val idsToDelete = nonFastIds - remoteIds

        idsToDelete.forEach {
            // Because force is false, a stale cover item is only set to HIDDEN, while any other
            // stale item is removed; each Result is ignored.
            downloadItemFiles(requestId = it, force = false)
        }

        // This runs after the removals, and none of the removed ids are in items.
        musicLocalDataSource.insertMusicItems(items)
    }

    suspend fun insertMusicItem(item: MusicItem) {
        musicLocalDataSource.insertMusicItem(item)
    }

    /**
     * Fails only when no row has this request id. A cover item without force is set to HIDDEN,
     * keeps its row and files, and still counts as success. Any other item loses its row, then the
     * files at its local url and local preview url, where these are set.
     */
    suspend fun downloadItemFiles(
        requestId: MusicRequestId,
        force: Boolean
    ): Result<Unit> {
        val localItem = musicLocalDataSource.getMusicItemByRequestId(requestId.value)
            ?: return Result.failure(Exception("not exist music item with id = $requestId"))
        if (localItem.isCover && !force) {
            musicLocalDataSource.updateStatus(requestId.value, MusicItem.Status.HIDDEN)
            return Result.success(Unit)
        }
        // The file paths come from localItem, which was read before this delete, so they can still
        // be used after the row is gone.
        musicLocalDataSource.deleteMusicItem(localItem.requestId)
        localItem.urlLocal?.let { filesLocalDataSource.deleteRecursively(it.value) }
        localItem.previewUrlLocal?.let { filesLocalDataSource.deleteRecursively(it.value) }

        return Result.success(Unit)
    }

    /**
     * Force is true, so cover items are removed too. clearFailedStatus runs only after every item
     * has been handled, and the per-item results are ignored.
     */
    suspend fun downloadFilesForAllItems() {
        val items = musicLocalDataSource.getAllMusicItems()
        items.forEach {
            downloadItemFiles(it.requestId, true)
        }
        musicLocalDataSource.clearFailedStatus()
    }
    /**
     * Cover items are only hidden here, and clearHiddenStatusSkippingCovers runs after the loop.
     */
    suspend fun downloadFilesSkippingCovers() {
        val items = musicLocalDataSource.getAllMusicItems()
        for(item in items) {
            downloadItemFiles(item.requestId, false)
        }
        musicLocalDataSource.clearHiddenStatusSkippingCovers()
    }

    override suspend fun getMusicItem(requestId: MusicRequestId): MusicItem? {
        return musicLocalDataSource.getMusicItemByRequestId(requestId.value)
    }

    override suspend fun getMusicItemsToDownload(): List<MusicItem> {
        return musicLocalDataSource.getDownloadedMusicItems()
    }

    override suspend fun getPendingRequests(): List<MusicItem> = musicLocalDataSource.getPendingItems()

    /**
     * Removes only the row; unlike downloadItemFiles, no local files are deleted.
     */
    override suspend fun deleteRequest(requestId: MusicRequestId) = musicLocalDataSource.deleteMusicItem(requestId)

    /**
     * The ids of the stored tracks from a successful request through an active download; an id
     * comes again only after it has left that set.
     */
    override fun observeRequestsToSync(): Flow<MusicRequestId> =
        musicLocalDataSource.observeMusicItems(includeCovers = true)
            .map { items -> items.filter { it.status in SYNC_STATUSES }.map { it.requestId }.toSet() }
            .distinctUntilChanged()
            .scan(emptySet<MusicRequestId>() to emptySet<MusicRequestId>()) { (previous, _), ids -> ids to ids - previous }
            .transform { (_, added) -> added.forEach { emit(it) } }

    /**
     * A failed remote delete is returned with nothing changed locally. On success the item is
     * removed or hidden as in downloadItemFiles, whose own Result is ignored, so the caller gets
     * the remote result.
     */
    suspend fun refreshMusicItem(requestId: MusicRequestId, force: Boolean): Result<Unit> {
        val remoteResult = musicRemoteDataSource.deleteMusic(requestId.value)
        if (remoteResult.isFailure)
            return remoteResult
        else {
            downloadItemFiles(requestId, force)
        }
        return remoteResult
    }


    override suspend fun updateMusicItem(
        requestId: MusicRequestId,
        userName: MusicUserName?,
        name: MusicName?,
        style: MusicStyle?,
        desc: MusicDesc?,
        lyrics: MusicLyrics?,
        generationMode: MusicItem.GenerationMode,
        publicity: MusicPublicity,
        playCount: MusicPlayCount?
    ) {
        // Null wrappers become null raw values, and publicity is passed as isPublic. playCount is
        // passed on still wrapped.
        musicLocalDataSource.updateItem(
            requestId = requestId.value,
            userName = userName?.value,
            name = name?.value,
            style = style?.value,
            desc = desc?.value,
            lyrics = lyrics?.value,
            generationMode = generationMode,
            isPublic = publicity.value,
            playCount = playCount
        )
    }

    /**
     * As a worked trace for observeRequestsToSync, the sync sets {A}, {A, B}, {B}, {A, B} emit A,
     * then B, then nothing, then A again.
     */
    companion object {
        /** The statuses of a stored request still on its way: a successful request through an active download. */
        val SYNC_STATUSES = setOf(
            MusicItem.Status.REQUEST_SUCCESSFULLY,
            MusicItem.Status.RESULTS_SAVED,
            MusicItem.Status.DOWNLOADING_TRACKS
        )
    }
}
