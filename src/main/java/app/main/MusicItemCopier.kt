/*
 * Prepares a music item for sharing by fetching its share files, pointing the item at those local
 * copies, then asking the owner to build a shareable video file.
 */
package app.main

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicUrl

class MusicItemCopier(private val item: MusicItem?, private val owner: MusicShareHelper) {
    suspend fun copy(): Result<java.io.File> {
        // A null item fails right away with DownloadException, before any fetch.
        val musicItem = item ?: return Result.failure(DownloadException("music item not found"))
        val fetchResult = owner.fetchShareFile(musicItem)
        // The fetch failure is passed on as is; IllegalStateException is used only if the failure
        // carries no exception.
        if (fetchResult.isFailure) {
            return Result.failure(
                fetchResult.exceptionOrNull() ?: IllegalStateException("Unknown error")
            )
        }

        val musicFiles = fetchResult.getOrThrow()
        // Each local URL stays null when the fetched file has no matching path.
        val preparedItem = musicItem.copy(
            urlLocal = musicFiles.urlMusic?.let(::MusicUrl),
            previewUrlLocal = musicFiles.urlPreview?.let(::MusicUrl)
        )

        return owner.createVideoFileForSharing(preparedItem)
    }

}
