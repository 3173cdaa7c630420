package app.manager

import app.services.AudioRecordProvider

/**
 * Базовая реализация [AudioRecordProvider].
 *
 * @property manager Используемый [AudioRecordManager].
 */
class AudioRecordDelegate(private val manager: AudioRecordManager) : AudioRecordProvider, AudioRecordManager by manager
