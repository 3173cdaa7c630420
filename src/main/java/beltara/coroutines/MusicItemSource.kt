package beltara.coroutines

import org.bridera.beltara.models.music.MusicItem

/** The tracks stored on the device, read and updated through the music DAO. */
interface MusicItemSource {
    suspend fun getAllMusicItems(): List<MusicItem>
    suspend fun getDownloadedMusicItems(): List<MusicItem>
    suspend fun getModerationFailedItems(): List<MusicItem>
    suspend fun getMusicItemByRequestId(requestId: String): MusicItem?
    suspend fun getRequestedOrSavedItems(): List<MusicItem>
    suspend fun getPendingItems(): List<MusicItem>
    suspend fun updateStatus(requestId: String, status: MusicItem.Status)
}
