package app.main

import org.bridera.beltara.models.cover.CoverAckDownloadStatusValue
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.VideoId

/** The cover steps the cover screens call: the download's ack status, the new cover's name, the consent note, the video id. */
interface MarkCoverConsentShown {
    suspend fun fetchAckStatus(coverId: String): Result<CoverAckDownloadStatusValue>

    suspend fun fetchCoverName(): MusicName

    suspend fun markConsentShown()

    suspend fun fetchVideoId(coverKey: String): Result<VideoId>
}
