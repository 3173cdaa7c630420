package app.manager

/**
 * Базовая реализация [AppStateManager].
 *
 * @property delegate Реальный источник состояния приложения.
 */
class AppStateDelegate(
    private val delegate: AppStateManager,
) : AppStateManager {
    /**
     * Forwards on every call; nothing is cached here.
     */
    override fun getState(): StateStream = delegate.getState()
}
