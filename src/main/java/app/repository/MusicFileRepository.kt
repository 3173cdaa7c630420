package app.repository

import app.download.MusicDownloader
import app.files.FileStorage.Companion.writeStream
import app.files.FilesLocalDataSource
import app.files.FilesLocalDataSourceImpl
import app.flow.prefs.PlayerEventSource
import app.remote.MusicRemoteRepository
import java.io.IOException
import java.util.Calendar
import org.bridera.beltara.models.image.ImageFileDir
import org.bridera.beltara.models.music.MusicUrl

/**
 * Repository for generated music: stores downloaded previews and tracks locally and
 * forwards common music operations to the remote data source.
 */
class MusicFileRepository(
    private val musicCommonRemoteDataSource: MusicRemoteRepository,
    private val filesRemoteDataSource: MusicDownloader,
    private val filesLocalDataSource: FilesLocalDataSource,
    val musicPublicityPrefsDataSource: PlayerEventSource
) {

    /**
     * Downloads the preview image for [previewUrlPath] and saves it as a timestamped JPEG
     * in the generated music preview directory.
     */
    suspend fun getPreviewImageUrl(previewUrlPath: String): Result<MusicUrl> {
        // Download failures are returned as they are; a null stream counts as an empty preview.
        val downloadedStream = filesRemoteDataSource.downloadFile(previewUrlPath)
            .getOrElse { return Result.failure(it) }
            ?: return Result.failure(IllegalStateException("file preview is empty"))
        val previewFile = try {
            // Any exception here, including a failed cast, is caught below and ends as an
            // empty-preview failure.
            val localDataSource = filesLocalDataSource as FilesLocalDataSourceImpl
            // The name comes from the millisecond clock, e.g. 12345 gives "BeltaRa_jpg_12345.jpg";
            // two downloads in the same millisecond share a name.
            val fileName = String.format("BeltaRa_jpg_%d.jpg", Calendar.getInstance().timeInMillis)
            val targetFile = FilesLocalDataSourceImpl.createFile(
                localDataSource.getMusicDirectory(ImageFileDir.GENERATION_MUSIC_PREVIEW_DIR),
                fileName
            )
            // When no file could be created, nothing is written and the check below reports a
            // failure.
            if (targetFile != null) {
                targetFile.writeStream(downloadedStream)
            }
            targetFile

        } catch (e: Exception) {
            // The original cause is only printed; the caller sees the generic empty-preview
            // failure.
            e.printStackTrace()
            null
        } finally {
            runCatching { downloadedStream.close() }
        }

        // A file that exists but has zero length is also treated as a failure.
        return previewFile
            ?.takeIf { it.exists() && it.length() > 0 }
            ?.let { Result.success(MusicUrl(it.path)) }
            ?: Result.failure(IllegalStateException("file preview is empty"))
    }

    /**
     * Downloads the track for [trackUrlPath] and saves it as a timestamped MP3
     * in the generated music directory.
     */
    suspend fun getTrackUrl(trackUrlPath: String): Result<MusicUrl> {
        val downloadedStream = filesRemoteDataSource.downloadFile(trackUrlPath)
            .getOrElse { return Result.failure(it) }
            ?: return Result.failure(IllegalStateException("file track is empty"))
        val trackFile = try {
            // Only IOException is caught in this method; a failed cast or other exception
            // propagates to the caller.
            val localDataSource = filesLocalDataSource as FilesLocalDataSourceImpl
            val fileName = String.format("BeltaRa_mp3_%d.mp3", Calendar.getInstance().timeInMillis)
            val targetFile = FilesLocalDataSourceImpl.createFile(
                localDataSource.getMusicDirectory(ImageFileDir.GENERATION_MUSIC_DIR),
                fileName
            )
            if (targetFile != null) {
                targetFile.writeStream(downloadedStream)
            }
            targetFile

        } catch (e: IOException) {
            e.printStackTrace()
            // Unlike the preview path, the IOException itself is returned as the failure cause.
            return Result.failure(e)
        } finally {
            runCatching { downloadedStream.close() }
        }

        return trackFile
            ?.takeIf { it.exists() && it.length() > 0 }
            ?.let { Result.success(MusicUrl(it.path)) }
            ?: Result.failure(IllegalStateException("file track is empty"))
    }

    /**
     * Reports the music [musicId] through the common remote data source.
     */
    suspend fun fetchCommonMusic(musicId: String) = musicCommonRemoteDataSource.reportMusic(musicId)

    /**
     * Shares the music [musicId] through the common remote data source.
     */
    suspend fun fetchMusicMeta(musicId: String) = musicCommonRemoteDataSource.shareMusic(musicId)

    /**
     * Updates the play count of [musicId]; only success or the failure is kept.
     */
    suspend fun refreshMusicFlag(musicId: String): Result<Unit> {
        val result = musicCommonRemoteDataSource.updateCountPlay(musicId)
        // The value of a successful update is dropped; only success or the exception is kept.
        return result.exceptionOrNull()?.let { Result.failure(it) } ?: Result.success(Unit)
    }

    /**
     * Updates the privacy of [musicRemoteId]; only success or the failure is kept.
     */
    suspend fun setMusicPublicity(musicRemoteId: String, isPublic: Boolean): Result<Unit> {
        val result = musicCommonRemoteDataSource.updateMusicPrivacy(musicRemoteId, isPublic)
        return result.exceptionOrNull()?.let { Result.failure(it) } ?: Result.success(Unit)
    }
}
