package app.manager

import app.streams.DataStream
import org.bridera.beltara.models.NetworkState

/**
 * Базовая реализация [NetworkStateManager].
 */
class NetworkStateDelegate(
    private val delegate: NetworkStateManager,
) : NetworkStateManager {
    override fun getNetworkInfo(): DataStream = delegate.getNetworkInfo()

    override fun getNetworkState(): NetworkState = delegate.getNetworkState()

    /**
     * Start and stop go straight to the wrapped manager; this class keeps no state.
     */
    override fun startMonitoring() = delegate.startMonitoring()

    override fun stopMonitoring() = delegate.stopMonitoring()
}
