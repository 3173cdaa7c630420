/*
 * Answers whether the network is available from the repository's current network state, without
 * waiting.
 */
package app.flow.network

import app.repository.NetworkStateRepository
import org.bridera.beltara.models.NetworkState

class NetworkAvailabilityChecker(val appStateRepository: NetworkStateRepository) : NetworkStateInteractor {

    fun isNetworkAvailable(): Boolean {
        // Any state other than AVAILABLE yields false.
        return appStateRepository.networkState.value == NetworkState.AVAILABLE
    }
}
