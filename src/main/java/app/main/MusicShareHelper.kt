/*
 * Turns a music item's remote preview and track URLs into files that can be shared. The download
 * methods resolve each remote URL through the options repository, and the share builders read the
 * item's local paths. The audio builder renders a watermarked or captioned banner from the local
 * preview, saves it as a JPEG and copies the track into the share directory under a
 * title-and-timestamp name. The video builder hands both local paths to the files repository. The
 * overridden fetch methods run their work on the io dispatcher.
 */
package app.main

import app.di5.DispatchersProvider
import app.files.FileStorage
import app.repository.FilesRepository
import app.repository.MusicCommonOptionsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.image.CompressionParams
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicUrl
import java.io.File
import java.util.Calendar
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.ArtworkFactory
import timber.log.Timber

class MusicShareHelper(private val dispatchersProvider: DispatchersProvider,
                       private val musicCommonOptionsRepository: MusicCommonOptionsRepository,
                       private val filesRepository: FilesRepository
) : PrepareDataInteractor {

    /**
     * A null url fails at once and the repository is never called; otherwise the repository's own
     * failure is passed through unchanged, so callers see its exception rather than a wrapped one.
     */
    internal suspend fun downloadPreviewUrl(url: String?): Result<MusicUrl> {
        url ?: return Result.failure(SomethingWrongException("remote preview url is null"))
        val result = musicCommonOptionsRepository.getPreviewImageUrl(url)
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        return Result.success(result.getOrThrow())
    }

    /**
     * Mirrors downloadPreviewUrl, but a missing url is reported as a DownloadException instead of
     * a SomethingWrongException.
     */
    internal suspend fun downloadMusicUrl(url: String?): Result<MusicUrl> {
        url ?: return Result.failure(DownloadException("music item urlRemote is null"))
        val result = musicCommonOptionsRepository.getTrackUrl(url)
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        return Result.success(result.getOrThrow())
    }

    /**
     * Downloads the preview and the music of [item] in parallel.
     */
    private suspend fun downloadFiles(item: MusicItem): Result<Unit> = coroutineScope {
        val preview = async { downloadPreviewUrl(item.previewUrlRemote?.value) }
        val music = async { downloadMusicUrl(item.urlRemote?.value) }
        preview.await().onFailure { return@coroutineScope Result.failure(it) }
        music.await().map { }
    }

    /**
     * Downloads the music and the preview of [item] in parallel: their local paths.
     */
    internal suspend fun fetchShareFile(item: MusicItem): Result<MusicAndPreviewUrls> =
        coroutineScope { ResolveMusicUrlsJob(item, this@MusicShareHelper).resolve(this) }

    /**
     * Implements the PrepareDataInteractor contract for sharing the music file.
     */
    override suspend fun fetchMusicUrl(item: MusicItem): Result<File> =
        withContext(dispatchersProvider.io) {
            // The share file is built only after both downloads succeed, from the downloaded
            // files, and it is built on the io dispatcher.
            MusicItemLocalizer(item, this@MusicShareHelper).localize()
        }

    /**
     * Needs both local paths before doing anything, and the result is a failure if the share
     * directory, the rendered bitmap, the saved thumbnail or the created target file is null.
     */
    internal suspend fun createAudioFileForSharing(m: MusicItem): Result<File> {
        val rawMusicName = m.nameVisual
        val rawMusicDesc = m.descVisual
        val urlLocal = m.urlLocal?.value
            ?: return Result.failure(SomethingWrongException(
                "Local music url missing"))
        val previewUrlLocal = m.previewUrlLocal?.value
            ?: return Result.failure(SomethingWrongException(
                "Local preview url missing"))

        val isCover = m.isCover
        var file: File? = null

        val localDataSource = filesRepository.filesLocalDataSource
        val directory = localDataSource.getShareDirectory()
        if (directory != null) {
            val renderer = localDataSource.bannerRenderer
            // Non-cover items get a watermark on the preview, while cover items get a caption
            // instead; the video builder makes the same split through withWatermark.
            val bitmap = if (!isCover) {
                renderer.addWatermark(previewUrlLocal, rawMusicName, rawMusicDesc)
            } else {
                renderer.addCaption(previewUrlLocal, rawMusicName, rawMusicDesc)
            }
            if (bitmap != null) {
                val thumbnail = localDataSource.saveBitmapAsJpg(bitmap, CompressionParams.JPEG)
                if (thumbnail != null) {
                    try {
                        // Any exception thrown from reading the track, building the artwork or
                        // editing the tag is caught below and leads to the copy step.
                        val tag = AudioFileIO.read(File(urlLocal)).tagOrCreateAndSetDefault
                        val artwork = ArtworkFactory.createArtworkFromFile(File(thumbnail.path))
                        tag.deleteField(FieldKey.COVER_ART)
                        tag.setField(artwork)
                        // This step always fails, so the shared file below is a plain copy.
                        throw NullPointerException()
                    } catch (e: Exception) {
                        Timber.e(e)
                        // The name is the joined title plus the current milliseconds, with every
                        // newline removed from the whole string. For example, a joined title of
                        // "A\nB" with 1234 ms gives "AB_1234.mp3".
                        val target = FileStorage.createFile(
                            directory,
                            "%s_%d.mp3".format(
                                localDataSource.joinTitle(rawMusicName, rawMusicDesc),
                                Calendar.getInstance().timeInMillis
                            ).replace("\n", "")
                        )
                        // file is set only when the target could be created, so a null target
                        // falls through to the failure result.
                        if (target != null) {
                            FileStorage.copyFile(urlLocal, target.path)
                            file = target
                        }
                    }
                }
            }
        }

        // A null file at this point covers every earlier null step as well as a null target.
        return file?.let { Result.success(it) }
            ?: Result.failure(SomethingWrongException(
                "Failed to create music file for sharing"))
    }

    /**
     * Unlike the audio path, this does not check the share directory; all rendering and file
     * creation happen inside createVideoPreview.
     */
    internal suspend fun createVideoFileForSharing(m: MusicItem): Result<File> {
        val rawMusicName = m.nameVisual
        val rawMusicDesc = m.descVisual
        val urlLocal = m.urlLocal?.value
            ?: return Result.failure(SomethingWrongException(
                "Local music url missing"))
        val previewUrlLocal = m.previewUrlLocal?.value
            ?: return Result.failure(SomethingWrongException(
                "Local preview url missing"))

        // Cover items are rendered without a watermark.
        val withWatermark = !m.isCover
        var file: File? = null

        filesRepository.createVideoPreview(
            urlLocal,
            previewUrlLocal,
            rawMusicName,
            rawMusicDesc,
            withWatermark
        )?.let { outputFile -> file = outputFile }

        return file?.let { Result.success(it) }
            ?: Result.failure(SomethingWrongException(
                "Failed to create video file for sharing"))
    }

    /**
     * Implements the PrepareDataInteractor contract for sharing the video file, running the copy
     * job on the io dispatcher.
     */
    override suspend fun fetchVideoUrl(item: MusicItem): Result<File> =
        withContext(dispatchersProvider.io) {
            MusicItemCopier(item, this@MusicShareHelper).copy()
        }
}
