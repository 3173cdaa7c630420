package app.manager

/**
 * Базовая реализация [RateUsManager].
 *
 * @property delegate Реальный источник показа системного окна рейтинг приложения.
 */
class RateUsDelegate(private val delegate: RateUsManager) : RateUsManager by delegate
