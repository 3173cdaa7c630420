package app.main

import app.repository.MusicCommonOptionsRepository

/**
 * Loads common music options for a track through [MusicCommonOptionsRepository].
 *
 * @param musicId Unique identifier of the music track
 * @return the repository's result as is
 */
class MusicCommonOptionsFetcher(
    private val musicCommonOptionsRepository: MusicCommonOptionsRepository
) : AudioQualityState {
    suspend fun fetchOptions(musicId: String): Result<MusicMeta> {
        // No retry or mapping here; the repository's Result reaches the caller as is.
        return musicCommonOptionsRepository.fetchMusicMeta(musicId)
    }
}
