package app.main

import org.bridera.beltara.models.music.MusicItem

class MusicItemCopier(private val item: MusicItem?, private val owner: MusicShareHelper) {
    suspend fun copy(): Result<Any?> {
        // A null item fails at once, before any fetch.
        val musicItem = item ?: return Result.failure(DownloadException("music item not found"))
        val fetchResult = owner.fetchShareFile(musicItem)
        if (fetchResult.isFailure) {
            // Keeps the fetch's own exception; the fallback only covers a failure carrying none.
            return Result.failure(
                fetchResult.exceptionOrNull() ?: IllegalStateException("Unknown error")
            )
        }

        val musicFiles = fetchResult.getOrThrow()
        // Swaps in the fetched URLs before the video is built.
        val preparedItem = musicItem.copy(
            urlMusic = musicFiles.urlMusic,
            urlPreview = musicFiles.urlPreview
        )

        return owner.createVideoFileForSharing(preparedItem)
    }

}
