package app.main

import app.repository.MusicCommonOptionsRepository
import org.bridera.beltara.models.music.MusicSharingUrl

/**
 * Loads common music options for a track through [MusicCommonOptionsRepository].
 *
 * @param musicId Unique identifier of the music track
 * @return the repository's result as is
 */
class MusicCommonOptionsFetcher(
    private val musicCommonOptionsRepository: MusicCommonOptionsRepository
) : AudioQualityState {
    suspend fun fetchOptions(musicId: String): Result<MusicSharingUrl> {
        // No retry or mapping here; the repository's Result reaches the caller as is.
        return musicCommonOptionsRepository.fetchMusicMeta(musicId)
    }
}
