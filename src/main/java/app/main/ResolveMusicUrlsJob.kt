/*
 * Resolves a music item's track URL and preview URL concurrently in the given scope and pairs
 * them, failing if either resolution fails.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.bridera.beltara.models.music.MusicItem

class ResolveMusicUrlsJob(
    private val item: MusicItem,
    private val repository: MusicShareHelper
) {
    suspend fun resolve(scope: CoroutineScope): Result<MusicAndPreviewUrls> {
        val musicDeferred = scope.async {
            ResolveUrlContinuation(item, repository).resolve(this)
        }
        val previewDeferred = scope.async {
            ResolvePreviewUrlContinuation(item, repository).resolve(this)
        }

        // Both results are awaited before any check, so the preview lookup still finishes when the
        // music lookup has failed.
        val musicResult = musicDeferred.await()
        val previewResult = previewDeferred.await()

        if (musicResult.isFailure) {
            val error = musicResult.exceptionOrNull() ?: IllegalStateException("Unknown error")
            return Result.failure(error)
        }
        val musicUrl = musicResult.getOrThrow()

        // A failed preview result passes through map unchanged and becomes the overall failure.
        return previewResult.map { previewUrl -> MusicAndPreviewUrls(musicUrl, previewUrl) }
    }
}
