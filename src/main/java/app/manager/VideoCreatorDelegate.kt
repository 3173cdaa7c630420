package app.manager

/**
 * Базовая реализация [VideoCreatorManager].
 *
 * @property delegate Реальный источник создающий видео.
 */
class VideoCreatorDelegate(private val delegate: VideoCreatorManager) : VideoCreatorManager by delegate
