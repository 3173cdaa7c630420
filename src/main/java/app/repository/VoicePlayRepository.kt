package app.repository

import app.audio.VoicePlayManager
import app.domain.Provider

/**
 * Has no body, so every Provider member needs a default implementation.
 */
internal class VoicePlayRepository(
    private val voicePlayManager: VoicePlayManager
) : Provider
