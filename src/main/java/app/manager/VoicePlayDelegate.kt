package app.manager

import app.services.VoicePlayProvider

/**
 * Базовая реализация [VoicePlayProvider].
 *
 * @property delegate Используемый [VoicePlayManager].
 */
class VoicePlayDelegate(private val delegate: VoicePlayManager) : VoicePlayProvider, VoicePlayManager by delegate
