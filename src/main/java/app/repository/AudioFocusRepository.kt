package app.repository

import app.audio.AudioFocusManager
import app.domain.AccountRepository

/**
 * Has no body, so every AccountRepository member needs a default implementation.
 */
internal class AudioFocusRepository(
    private val audioFocusManager: AudioFocusManager
) : AccountRepository
