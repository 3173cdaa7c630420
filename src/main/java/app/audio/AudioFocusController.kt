/*
 * Requests and releases exclusive transient audio focus for speech played as media. The granted
 * request is kept so it can be abandoned later, and each new request first abandons the held one,
 * so at most one request is held at a time.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.di5.AndroidContextProvider
import app.manager.AudioFocusManager
import org.bridera.beltara.models.voice.RequestAudioFocusResult

/** Takes exclusive transient audio focus for recording or playing a voice, and gives it back. */
class AudioFocusController(private val contextProvider: AndroidContextProvider) : AudioFocusManager {

    private var request: AudioFocusRequest? = null

    /**
     * Looked up from the current context on each access rather than cached.
     */
    private val audioManager: AudioManager
        get() = contextProvider.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener): RequestAudioFocusResult {
        // Releases a request still held from an earlier call before asking again.
        abandonAudioFocus()
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(listener)
            .build()
        // Only a granted request is stored. Any other result leaves request null, so a later
        // abandonAudioFocus does nothing.
        return if (audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            request = focusRequest
            RequestAudioFocusResult.Granted
        } else {
            RequestAudioFocusResult.Denied
        }
    }

    override fun abandonAudioFocus() {
        request?.let { audioManager.abandonAudioFocusRequest(it) }
        request = null
    }
}
