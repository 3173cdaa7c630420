/*
 * Plays one audio item at a time, from a web URL or a local file, creating a new ExoPlayer for
 * each play call and releasing the previous one. The onReady and onEnded callbacks are kept in
 * public fields, where the ColorValue listener built with this controller can reach them. stop
 * clears them along with the player.
 */
package app.audio

import app.di5.AndroidContextProvider
import app.di5.AccountProvider
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import app.manager.MediaPlayerService

class MediaPlayerController(
    private val contextProvider: AndroidContextProvider,
    private val appDataProvider: AccountProvider
) : MediaPlayerService {

    var player: ExoPlayer? = null
    var onReady: (() -> Unit)? = null
    var onEnded: (() -> Unit)? = null

    private val playerListener = ColorValue(this)

    override fun play(path: String, onReady: () -> Unit, onEnded: () -> Unit) {
        player?.stop()
        // Paths starting with "http", https included, are parsed as URIs. Other non-blank paths
        // become content URIs through the app's FileProvider authority, and a blank path gives
        // null.
        val mediaUri =
            if (path.startsWith("http"))
                try {
                    Uri.parse(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            else
                path
                    .takeIf(String::isNotBlank)
                    ?.let { FileProvider.getUriForFile(
                        contextProvider.context, "ai.music.generator.song.maker.fileprovider",
                        File(it)
                    ) }

        // With a null URI nothing further happens: the old player stays stopped but is not
        // released, and the new callbacks are not stored.
        if (mediaUri != null) {
            this.onReady = onReady
            this.onEnded = onEnded

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .setUsage(C.USAGE_MEDIA)
                .build()
            player?.release()
            player = ExoPlayer.Builder(contextProvider.context)
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
                .also { it.addListener(playerListener) }
            player?.apply {
                setMediaItem(MediaItem.fromUri(mediaUri))
                prepare()
                playWhenReady = true
            }
        }
    }

    override fun stop() {
        player?.stop()
        player?.release()
        player = null
        onReady = null
        onEnded = null
    }
}
