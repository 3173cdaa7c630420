/*
 * Requests audio focus through the manager reached from the parent's repository.
 */
package app.flow.network

import app.manager.AudioFocusManager
import app.repository.AudioFocusRepository

class AudioFocusRequestFlow(private val parent: AudioFocusDependencies) {

    /**
     * Both casts throw ClassCastException for any other repository or manager type.
     */
    suspend operator fun invoke() = ((parent.audioFocusRepository as AudioFocusRepository).audioFocusManager as AudioFocusManager).requestAudioFocus { }
}
