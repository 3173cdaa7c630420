package app.library

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.music.MusicCountRequests
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.MusicUserName

/** The user's tracks kept on the device; app.repository.MusicRepositoryImpl keeps them. */
interface MusicLibraryRepository {
    fun observeMusicItems(includeCovers: Boolean): Flow<List<MusicItem>>

    suspend fun getMusicItem(requestId: MusicRequestId): MusicItem?

    suspend fun getMusicItemsToDownload(): List<MusicItem>

    /** The tracks whose request was never answered (not processed, started or trashed). */
    suspend fun getPendingRequests(): List<MusicItem>

    suspend fun deleteRequest(requestId: MusicRequestId)

    /** The request ids of the tracks still to be synced with the server, each once as it comes in. */
    fun observeRequestsToSync(): Flow<MusicRequestId>

    suspend fun updateStatus(requestId: MusicRequestId, status: MusicItem.Status)

    suspend fun updatePreviewUrlLocal(requestId: MusicRequestId, url: MusicUrl)

    suspend fun updateUrlLocal(requestId: MusicRequestId, url: MusicUrl)

    suspend fun updatePreviewUrlRemote(requestId: MusicRequestId, url: MusicUrl?)

    suspend fun updateUrlRemote(requestId: MusicRequestId, url: MusicUrl)

    suspend fun updateCountRequests(requestId: MusicRequestId, countRequests: MusicCountRequests)

    suspend fun updateMusicItem(
        requestId: MusicRequestId,
        userName: MusicUserName?,
        name: MusicName?,
        style: MusicStyle?,
        desc: MusicDesc?,
        lyrics: MusicLyrics?,
        generationMode: MusicItem.GenerationMode,
        publicity: MusicPublicity,
        playCount: MusicPlayCount?,
    )
}
