package app.repository

import org.bridera.beltara.models.NetworkState

/**
 * Collects the network state of the repository's [AppStateRepository]: each time the network is
 * available again the store connection is started (explore.MultiCollector case 9's body).
 * The state is a state flow, so the collection never completes.
 */
suspend fun PurchaseRepository.collectFlow(): Unit {
    // Suspends until the calling coroutine is cancelled, so run it in its own job.
    appStateRepository.networkState.collect {
        if (it == NetworkState.AVAILABLE) billingConnectionManager.startConnection()
    }
}
