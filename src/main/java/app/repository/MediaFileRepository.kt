/*
 * Copies bundled asset images into app storage and builds shareable MP4 previews from a cover
 * image and a music file. copyAssetImage strips the asset-URL prefix, opens the asset and streams
 * it into a timestamp-named JPEG in the music-preview directory, and getPreviewUrl sends style
 * previews through it. createVideoPreview draws the title and subtitle onto the cover and saves
 * the result as a JPEG. It then creates a timestamped MP4 in the share directory and passes both
 * paths to the video creator. A failed asset open, a missing bitmap or directory, or an
 * unsuccessful video result gives null.
 */
package app.repository

import android.graphics.Bitmap
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import app.assets.AssetsLocalDataSource
import app.download.MusicDownloader
import app.files.FileStorage
import app.files.FileStorage.Companion.writeStream
import app.files.FilesLocalDataSource
import app.manager.VideoCreatorDelegate
import org.bridera.beltara.models.image.CompressionParams
import org.bridera.beltara.models.image.ImageFileDir
import org.bridera.beltara.models.styles.StyleUrl

class MediaFileRepository(
    val filesLocalDataSource: FilesLocalDataSource,
    filesRemoteDataSource: MusicDownloader,
    private val assetsLocalDataSource: AssetsLocalDataSource,
    private val videoCreatorManager: VideoCreatorDelegate,
) {

    suspend fun copyAssetImage(filePath: String): String? {
        val inputStream: InputStream? = try {
            // Drops the 22-character "file:///android_asset/" prefix to get the asset name
            filePath.substring(
                22,
                filePath.length
            ).let { assetPath ->
                assetsLocalDataSource.assetReader.assets.open(assetPath).buffered()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // use closes the asset stream after the copy, and also when createFile returns null.
        val imagePath: String? = inputStream?.use {
            // Gives names like "BeltaRa_jpg_1700000000000.jpg"; two calls in the same millisecond
            // get the same name.
            val fileName = String.format("BeltaRa_jpg_%d.jpg", Calendar.getInstance().timeInMillis)
            FileStorage.createFile(
                filesLocalDataSource.getMusicDirectory(ImageFileDir.GENERATION_MUSIC_PREVIEW_DIR),
                fileName
            )?.also { outputFile ->
                outputFile.writeStream(inputStream)
            }?.path
        }
        return imagePath
    }

    /** A style's preview, copied out of the assets: the copy's path. */
    suspend fun getPreviewUrl(url: StyleUrl): String? = copyAssetImage(url.value)

    // Renders the cover image, then builds a video from it and the music file.
    suspend fun createVideoPreview(
        musicPath: String,
        coverPath: String,
        title: String,
        subtitle: String,
        alternativeCover: Boolean
    ): File? {
        // alternativeCover chooses the watermark rendering, and otherwise the caption rendering is
        // used. Both get the same cover path and texts.
        val bitmap: Bitmap? = if (alternativeCover) {
            filesLocalDataSource.bannerRenderer.addWatermark(coverPath, title, subtitle)
        } else {
            filesLocalDataSource.bannerRenderer.addCaption(coverPath, title, subtitle)
        }
        // A null bitmap ends the call with null before any video file is created.
        val imageFile: File = bitmap?.let {
            filesLocalDataSource.saveBitmapAsJpg(it, CompressionParams.JPEG)
        } ?: return null
        // The name is the joined title with a millisecond stamp appended, as in
        // "<joined>_1700000000000.mp4". Newlines are removed, so a two-line title still gives a
        // one-line file name.
        val videoFile: File = filesLocalDataSource.getShareDirectory()?.let { videoDir ->
            FileStorage.createFile(
                videoDir,
                String.format(
                    "%s_%d.mp4",
                    filesLocalDataSource.joinTitle(title, subtitle),
                    Calendar.getInstance().timeInMillis
                ).replace("\n", "")
            )
        } ?: return null
        // The creator reads the saved JPEG's path, not the bitmap. Only a successful result
        // returns the MP4 file.
        val result = videoCreatorManager.createVideo(musicPath, imageFile.path, videoFile.path)
        return if (result.isSuccess) videoFile else null
    }
}

/** The files repository, as the managers name it. */
typealias FilesRepository = MediaFileRepository
