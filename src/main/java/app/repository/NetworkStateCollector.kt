package app.repository

import org.bridera.beltara.models.NetworkState

class NetworkStateCollector(private val networkState: NetworkState, private val owner: AppConfigRepository) {

    fun run() {
        val dataSource = owner.remoteConfigDataSource
        // Any state other than AVAILABLE removes the update listener, so config updates stop until
        // the network returns.
        if (networkState == NetworkState.AVAILABLE) {
            // Fetches only when an available state has already been seen before
            if (owner.launched.getAndSet(true)) {
                val onCompleteListener = RemoteConfigCallback(owner, 1)
                dataSource.remoteConfig.fetchAndActivate().addOnCompleteListener { onCompleteListener(it) }
            }
            // The update listener is registered on every AVAILABLE state, including the first.
            dataSource.registration = dataSource.remoteConfig.addOnConfigUpdateListener(dataSource.configUpdateListener)
        } else {
            dataSource.registration?.remove()
            dataSource.registration = null
        }
    }
}
