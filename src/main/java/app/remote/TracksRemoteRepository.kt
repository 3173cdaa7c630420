/*
 * Fetches explore and user-library track pages from the tracks remote manager and converts them
 * into MusicItem lists and MusicPage objects. Each loader calls the manager, unwraps its result
 * and maps the response through the shared private converter. It then replaces a RemoteException
 * failure with its cause when one exists. The converter translates request statuses into item
 * statuses and drops items it cannot classify. The class keeps no state beyond the injected
 * manager, so its calls need no order.
 */
package app.remote

import java.util.ArrayList
import java.util.Calendar
import kotlinx.datetime.Instant
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.request.ExploreTracksOrder
import org.bridera.beltara.api.response.tracks.MusicPageResponse
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.music.MusicRequestStatus

class TracksRemoteRepository(
    private val remoteManager: ITracksRemoteManager,
) : TracksRemoteDataSource {

    /**
     * All three loaders use this converter, so every returned item gets source EXPLORE, including
     * user-library items. Output order follows the response order, minus any dropped items.
     */
    private fun toMusicItems(response: MusicPageResponse): ArrayList<MusicItem> {
        return response.data.toMusicItems()
            .mapNotNull {
                // Any Error subtype becomes TRASH, and Submitted, Queued and Streaming all count
                // as REQUEST_SUCCESSFULLY; only Complete becomes DOWNLOAD_TRACKS_SUCCESSFULLY. For
                // example, statuses Complete, Unknown and Queued give two items, marked
                // DOWNLOAD_TRACKS_SUCCESSFULLY and REQUEST_SUCCESSFULLY.
                val mapperStatus = when (it.status) {
                    MusicRequestStatus.Status.Unknown -> null
                    is MusicRequestStatus.Status.Error -> MusicItem.Status.TRASH
                    MusicRequestStatus.Status.ErrorModerationFailed -> MusicItem.Status.ERROR_MODERATION_FAILED
                    MusicRequestStatus.Status.Submitted,
                    MusicRequestStatus.Status.Queued,
                    MusicRequestStatus.Status.Streaming,
                    -> MusicItem.Status.REQUEST_SUCCESSFULLY
                    MusicRequestStatus.Status.Complete -> MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
                }
                // Items in an unknown state are skipped
                if (mapperStatus == null) {
                    return@mapNotNull null
                }
                // An item without a timestamp is stamped with the current time at conversion, so
                // that value changes from one load to the next.
                MusicItem(
                    requestId = it.requestId,
                    timestamp = it.timestamp ?: Calendar.getInstance(),
                    userName = it.userName,
                    name = it.name,
                    lyrics = it.lyrics,
                    style = it.style,
                    desc = it.desc,
                    generationMode = it.generationMode,
                    publicity = it.publicity,
                    playCount = it.playCount,
                    previewUrlRemote = it.previewUrlRemote,
                    status = mapperStatus,
                    urlRemote = it.urlRemote,
                    source = MusicItem.Source.EXPLORE,
                )
            }.let { ArrayList(it) }
    }

    /**
     * Returns one page ordered by generation time; totalCount and timestamp stay null when the
     * response has no pagesInfo.
     */
    override suspend fun loadExploreGenerated(
        page: Int,
        pageSize: Int,
        fromTimestampSeconds: Long?,
    ): Result<MusicPage> {
        // fromTimestampSeconds is read as epoch milliseconds, and null sends no timestamp. The
        // returned page timestamp is in epoch milliseconds as well.
        val result = remoteManager.explore(
            page = page,
            perPage = pageSize,
            ordering = ExploreTracksOrder.GENERATED_AT,
            timestamp = fromTimestampSeconds?.let { Instant.fromEpochMilliseconds(it) },
        ).unwrap().map {
            MusicPage(
                requestPage = page,
                items = toMusicItems(it),
                totalCount = it.pagesInfo?.totalItems,
                timestamp = it.pagesInfo?.timestamp?.toEpochMilliseconds()
            )
        }
        // A remote failure is reported through its underlying cause when it has one
        val exception = result.exceptionOrNull()
        // Failures that are not a RemoteException, or that have no cause, are returned unchanged.
        if (exception != null) {
            val cause = exception.cause
            if (exception is RemoteException && cause != null) {
                return Result.failure(cause)
            }
        }
        return result
    }

    override suspend fun loadExplorePlayCount(
        pageSize: Int,
    ): Result<ArrayList<MusicItem>> {
        // Always requests the first page, index 0, ordered by play count with no timestamp, and
        // returns only the items without any paging data.
        val result = remoteManager.explore(
            page = 0,
            perPage = pageSize,
            ordering = ExploreTracksOrder.PLAY_COUNT,
            timestamp = null,
        ).unwrap().map { toMusicItems(it) }
        // A remote failure is reported through its underlying cause when it has one
        val exception = result.exceptionOrNull()
        if (exception != null) {
            val cause = exception.cause
            if (exception is RemoteException && cause != null) {
                return Result.failure(cause)
            }
        }
        return result
    }

    override suspend fun loadUserLibrary(
        page: Int,
        pageSize: Int,
        fromTimestampSeconds: Long?,
        useCache: Boolean,
    ): Result<MusicPage> {
        // useCache is sent as includeEmptyAudio, and the timestamp is converted the same way as in
        // loadExploreGenerated.
        val result = remoteManager.userLibrary(
            page = page,
            perPage = pageSize,
            includeEmptyAudio = useCache,
            timestamp = fromTimestampSeconds?.let { Instant.fromEpochMilliseconds(it) },
        ).unwrap().map {
            MusicPage(
                requestPage = page,
                items = toMusicItems(it),
                totalCount = it.pagesInfo?.totalItems,
                timestamp = it.pagesInfo?.timestamp?.toEpochMilliseconds()
            )
        }
        // A remote failure is reported through its underlying cause when it has one
        val exception = result.exceptionOrNull()
        // Failures are handled as in the explore loaders, so a non-RemoteException or a cause-less
        // one passes through as is.
        if (exception != null) {
            val cause = exception.cause
            if (exception is RemoteException && cause != null) {
                return Result.failure(cause)
            }
        }
        return result
    }
}
