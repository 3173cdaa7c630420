package app.repository

import org.bridera.beltara.models.music.MusicRequestStatus

class GenerationRepository(
    generationRemoteDataSource: GenerationRemoteDataSource
) {
    private val remoteDataSource = generationRemoteDataSource

    suspend fun createGeneration(
        lyrics: String,
        style: String,
        title: String,
        tags: String,
        negativeTags: String,
        model: String,
        vocalGender: String,
        customMode: Boolean?,
        instrumental: Boolean?,
        personaModel: Boolean
    ): Result<List<MusicRequest>> {
        val results = remoteDataSource.generate(
            lyrics,
            style,
            title,
            tags,
            negativeTags,
            model,
            vocalGender,
            customMode,
            instrumental,
            personaModel
        )
            .getOrElse { return Result.failure(it) }
        // A failed request passes its error through. A successful but null body becomes a failure,
        // so callers never get a null list; an empty list still succeeds.
        return results?.let { Result.success(it) } ?: createFailure("results is empty")
    }

    suspend fun getMusicRequestStatus(musicRequestId: String): Result<MusicRequestStatus> {
        // The status is requested as a one-id batch. A null result and an empty list both fail
        // with "status is empty"; only the first entry is used.
        val results = remoteDataSource.loadTracks(listOf(musicRequestId))
            .getOrElse { return Result.failure(it) }
            ?: return createFailure("status is empty")
        return results.firstOrNull()?.let { Result.success(it) } ?: createFailure("status is empty")
    }
}
