package app.repository

import app.remote.GenerationRepository as GenerationRemoteDataSource
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicRequestStatus
import org.bridera.beltara.models.styles.StyleId

class GenerationRepository(
    generationRemoteDataSource: GenerationRemoteDataSource
) {
    private val remoteDataSource = generationRemoteDataSource

    /**
     * Custom songs are sung from the lyrics, the others from the description; a custom song
     * without lyrics is instrumental. requestId, isPublic and the fill types are not sent: the
     * caller names its failure events with requestId and stores the returned tracks with the others.
     */
    suspend fun createTrack(
        requestId: MusicRequestId,
        name: MusicName,
        lyrics: MusicLyrics,
        desc: MusicDesc,
        styleId: StyleId,
        vocalSuffix: String,
        vocalId: String,
        singerId: String,
        videoId: String,
        generationMode: MusicItem.GenerationMode,
        isPublic: Boolean,
        lyricsInputFillType: MusicItem.InputFillType,
        descInputFillType: MusicItem.InputFillType,
        mock: Boolean,
    ): Result<List<MusicRequestStatus>> {
        val customMode = generationMode == MusicItem.GenerationMode.CUSTOM
        val results = remoteDataSource.generate(
            prompt = if (customMode) lyrics.value else desc.value,
            title = name.value.ifBlank { null },
            tags = styleId.value + vocalSuffix,
            style = styleId.value,
            vocalId = vocalId.ifBlank { null },
            singerId = singerId.ifBlank { null },
            videoId = videoId.ifBlank { null },
            customMode = customMode,
            instrumental = customMode && lyrics.value.isBlank(),
            mock = mock,
        )
            .getOrElse { return Result.failure(it) }
        // A failed request passes its error through. An empty list still succeeds.
        return Result.success(results)
    }

    suspend fun getRequestStatus(musicRequestId: MusicRequestId): Result<MusicRequestStatus> {
        // The status is requested as a one-id batch. An empty list fails with "status is empty";
        // only the first entry is used.
        val results = remoteDataSource.loadTracks(listOf(musicRequestId.value))
            .getOrElse { return Result.failure(it) }
        return results.firstOrNull()?.let { Result.success(it) } ?: Result.failure(Exception("status is empty"))
    }
}
