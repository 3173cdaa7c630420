/*
 * Turns an audio file and a cover image into a video at output using a Media3 Transformer. The
 * image becomes a 720x720, 30 fps video sequence that lasts as long as the audio, and the audio
 * runs as a parallel sequence. VideoExportListener delivers the outcome through a
 * CompletableDeferred that createVideo awaits.
 */
package app.audio

import app.di5.AccountProvider
import app.di5.AndroidContextProvider
import app.di5.DispatchersImpl
import app.di5.DispatchersProvider
import app.manager.VideoCreationService
import timber.log.Timber
import android.media.MediaMetadataRetriever
import androidx.core.content.FileProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext

class VideoCreator(
    private val contextProvider: AndroidContextProvider,
    private val appDataProvider: AccountProvider,
    private val dispatchersProvider: DispatchersProvider
) : VideoCreationService {

    override suspend fun createVideo(
        audioFilePath: String,
        albumArtPath: String,
        output: String
    ): Result<String> {
        Timber.d("createVideoFromImageAndAudio m=$audioFilePath, t=$albumArtPath, o=$output")
        val context = contextProvider.context
        val completion = CompletableDeferred<Result<String>>()
        // A blank path, or a file the FileProvider can't map, yields null, and the function then
        // returns a failed Result without starting an export.
        val audioUri = if (audioFilePath.isNotBlank()) {
            try {
                FileProvider.getUriForFile(
                    context, "ai.music.generator.song.maker.fileprovider", File(audioFilePath)
                )
            } catch (exception: IllegalArgumentException) {
                Timber.e(exception, "Failed to get URI for file: $audioFilePath")
                null
            }
        } else {
            null
        }

        if (audioUri == null) {
            return Result.failure(IOException("Cannot get Uri for audio: $audioFilePath"))
        }

        val imageItemBuilder = EditedMediaItem.Builder(MediaItem.fromUri(albumArtPath))
        // The image is shown for the whole audio length; 5 seconds when the length can't be read
        val retriever = MediaMetadataRetriever()
        // The metadata duration is in milliseconds, hence the factor of 1000: "183500" ms becomes
        // 183,500,000 µs. An absent or non-numeric value falls back to 5000 ms, which is 5,000,000
        // µs.
        val audioDurationUs = try {
            retriever.setDataSource(context, audioUri)
            (retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 5000) * 1000
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to get audio duration, defaulting.")
            5_000 * 1000L
        } finally {
            // The retriever is released in finally, whether or not reading succeeded.
            retriever.release()
        }
        imageItemBuilder.setDurationUs(audioDurationUs)
        imageItemBuilder.setFrameRate(30)
        // LAYOUT_SCALE_TO_FIT fits the whole image inside 720x720 without cropping and keeps its
        // aspect ratio.
        imageItemBuilder.setEffects(
            Effects(
                emptyList(),
                listOf(Presentation.createForWidthAndHeight(720, 720, Presentation.LAYOUT_SCALE_TO_FIT))
            )
        )
        val imageItem = imageItemBuilder.build()
        // The composition reads the audio from the raw path string; audioUri is used only to
        // measure the duration.
        val audioItem = EditedMediaItem.Builder(MediaItem.fromUri(audioFilePath)).build()
        val imageSequence = EditedMediaItemSequence.Builder(imageItem).build()
        val audioSequence = EditedMediaItemSequence.Builder(audioItem).build()
        val compositionBuilder = Composition.Builder(listOf(imageSequence, audioSequence))
        // Transmuxing copies the audio samples without re-encoding them.
        compositionBuilder.setTransmuxAudio(true)
        val composition = compositionBuilder.build()

        val transformer = Transformer.Builder(context)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .addListener(VideoExportListener(output, completion))
            .build()
        // Transformer is started on the main dispatcher because it needs a thread with a Looper,
        // and its listener callbacks arrive on that thread.
        withContext((dispatchersProvider as DispatchersImpl).main) {
            transformer.start(composition, output)
        }

        // Suspends until the export listener completes the deferred.
        return completion.await()
    }
}
