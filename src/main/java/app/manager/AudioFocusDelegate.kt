package app.manager

import app.services.AudioFocusProvider

/**
 * Базовая реализация [AudioFocusProvider].
 *
 * @property manager Используемый [AudioFocusManager].
 */
class AudioFocusDelegate(private val manager: AudioFocusManager) : AudioFocusProvider, AudioFocusManager by manager
