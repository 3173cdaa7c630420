/*
 * Implements NetworkStateManager by passing each property read and each call straight to the
 * wrapped delegate, keeping no state of its own.
 */
package app.manager

import kotlinx.coroutines.flow.SharedFlow
import org.bridera.beltara.models.NetworkState

/**
 * Базовая реализация [NetworkStateManager].
 */
class NetworkStateDelegate(
    private val delegate: NetworkStateManager,
) : NetworkStateManager {
    /**
     * Custom getters read the delegate on every access rather than capturing a value at
     * construction.
     */
    override val networkStates: SharedFlow<Unit> get() = delegate.networkStates

    override val currentState: NetworkState get() = delegate.currentState

    override fun registerCallback() = delegate.registerCallback()

    override fun unregisterCallback() = delegate.unregisterCallback()
}
