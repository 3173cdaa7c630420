package beltara.coroutines

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicRequestId

/** The tracks stored on the device, read and updated through the music DAO. */
interface MusicItemSource {
    suspend fun getAllMusicItems(): List<MusicItem>
    suspend fun getDownloadedMusicItems(): List<MusicItem>
    suspend fun getModerationFailedItems(): List<MusicItem>
    suspend fun getMusicItemByRequestId(requestId: String): MusicItem?
    suspend fun getRequestedOrSavedItems(): List<MusicItem>
    suspend fun getPendingItems(): List<MusicItem>
    suspend fun updateStatus(requestId: String, status: MusicItem.Status)
    fun getMusicItemById(requestId: String): Flow<MusicItem?>
    /** The library's tracks, newest first; covers only when includeCovers. */
    fun observeMusicItems(includeCovers: Boolean): Flow<List<MusicItem>>
    suspend fun updatePreviewUrl(requestId: String, previewUrl: String)
    suspend fun updateUrlLocal(requestId: String, localUrl: String)
    suspend fun updateUrlRemote(requestId: String, url: String)
    suspend fun updatePreviewUrlRemote(requestId: String, url: String?)
    suspend fun updateCountRequests(requestId: String, countRequests: Long)
    suspend fun insertMusicItem(item: MusicItem)
    /** Stores the tracks not yet kept on the device; the ones already kept stay as they are. */
    suspend fun insertMusicItems(items: List<MusicItem>)
    suspend fun deleteMusicItem(requestId: MusicRequestId)
    /** Deletes every stored track. */
    suspend fun clearFailedStatus()
    /** Deletes every stored track but the covers. */
    suspend fun clearHiddenStatusSkippingCovers()
    suspend fun updateItem(
        requestId: String, userName: String?, name: String?, style: String?, desc: String?, lyrics: String?,
        generationMode: MusicItem.GenerationMode, isPublic: Boolean, playCount: MusicPlayCount?,
    )
}
