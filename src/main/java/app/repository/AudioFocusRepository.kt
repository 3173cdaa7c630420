/*
 * Wraps an AudioFocusManager as an AccountRepository; focusDelegate returns that manager.
 */
package app.repository

import app.manager.AudioFocusManager
import app.domain.AccountRepository

class AudioFocusRepository(
    val audioFocusManager: AudioFocusManager
) : AccountRepository {
    val focusDelegate get() = audioFocusManager
}
