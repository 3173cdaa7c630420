package app.manager

import app.services.AudioRecordProvider

/**
 * Базовая реализация [AudioRecordProvider].
 *
 * @property manager Используемый [AudioRecordManager].
 */
class AudioRecordDelegate(val recorder: AudioRecordManager) : AudioRecordProvider, AudioRecordManager by recorder
