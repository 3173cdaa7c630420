package app.range

import android.media.AudioManager
import timber.log.Timber

/**
 * The audio focus listener AudioRecordController hands with its focus request; kind 1 is voice playback's,
 * which plays on through focus changes (the controller stops it) and only logs them.
 */
class FocusChangeHandler(private val kind: Int) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        Timber.d("audio focus change %d (kind %d)", focusChange, kind)
    }
}
