package app.flow.network

import app.audio.AudioFocusManager
import app.repository.AudioFocusRepository

class AudioFocusRequestFlow(private val parent: AudioFocusDependencies) {

    /**
     * Requests focus with an empty callback; casts throw on other implementations.
     */
    suspend operator fun invoke() = ((parent.audioFocusRepository as AudioFocusRepository).focusManager as AudioFocusManager).requestFocus { }
}
