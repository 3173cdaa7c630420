/*
 * Responds to a connectivity change: when the network is available it may fetch and activate
 * remote config, and it attaches the live-update listener; otherwise it detaches that listener.
 */
package app.repository

import org.bridera.beltara.models.NetworkState

class NetworkStateCollector(private val networkState: NetworkState, private val owner: AppConfigRepository) {

    fun run() {
        val dataSource = owner.remoteConfigDataSource
        if (networkState == NetworkState.AVAILABLE) {
            // Fetches only when an available state has already been seen before
            if (owner.isStarted.getAndSet(true)) {
                val onCompleteListener = ResultStatusMapper(owner, 1)
                dataSource.remoteConfig.fetchAndActivate().addOnCompleteListener { onCompleteListener(it.isSuccessful) }
            }
            dataSource.pendingTask = dataSource.remoteConfig.addOnConfigUpdateListener(dataSource.updateListener)
        } else {
            // Removing the handle and then nulling it lets a later available state register again,
            // and the safe call makes a repeated unavailable state a no-op.
            dataSource.pendingTask?.remove()
            dataSource.pendingTask = null
        }
    }
}
