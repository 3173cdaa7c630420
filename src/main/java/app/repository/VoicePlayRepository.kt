/*
 * Wraps a VoicePlayManager as a Provider and exposes it publicly.
 */
package app.repository

import app.manager.VoicePlayManager
import app.domain.Provider

class VoicePlayRepository(
    val voicePlayManager: VoicePlayManager
) : Provider
