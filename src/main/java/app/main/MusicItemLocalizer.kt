/*
 * Turns a music item into a shareable local audio file. It asks the share helper for file URLs,
 * copies them into the item's local URL fields, then lets the helper build the file.
 */
package app.main

import java.io.File
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicUrl

class MusicItemLocalizer(
    private val musicItem: MusicItem?,
    private val musicRepository: MusicShareHelper
) {
    suspend fun localize(): Result<File> {
        // A null item fails at once, before the helper is called.
        val music = musicItem ?: return Result.failure(DownloadException("music item not found"))

        val fileUrlsResult = musicRepository.fetchShareFile(music)

        if (fileUrlsResult.isFailure) {
            // Keeps the helper's own error, with a generic one only if the failure carries none.
            val error = fileUrlsResult.exceptionOrNull() ?: IllegalStateException("Unknown error")
            return Result.failure(error)
        }
        val fileUrls = fileUrlsResult.getOrThrow()

        // A missing preview or music URL leaves that local field null instead of failing.
        val localizedItem = music.copy(
            previewUrlLocal = fileUrls.urlPreview?.let(::MusicUrl),
            urlLocal = fileUrls.urlMusic?.let(::MusicUrl)
        )

        return musicRepository.createAudioFileForSharing(localizedItem)
    }
}
