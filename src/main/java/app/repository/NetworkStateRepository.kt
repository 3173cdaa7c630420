package app.repository

import app.manager.AppStateDelegate
import app.manager.NetworkStateDelegate
import app.platform.ScopesProvider2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.NetworkState

class NetworkStateRepository(
    appStateManager: AppStateDelegate,
    private val networkStateManager: NetworkStateDelegate,
    scopesProvider: ScopesProvider2
) : app.flow.network.NetworkFlow {

    val appState = appStateManager.getState()

    /**
     * Reports UNAVAILABLE until the delegate emits its first state.
     */
    private val networkStateSource = MutableStateFlow(NetworkState.UNAVAILABLE)
    val networkState = networkStateSource.asStateFlow()

    init {
        // Collects for as long as the background scope lives.
        scopesProvider.scopes.ioScope().launch {
            // The manager ticks only once its callback is registered (it ticks once at registration).
            networkStateManager.registerCallback()
            networkStateManager.networkStates.collect {
                networkStateSource.value = networkStateManager.currentState
            }
        }
    }
}

/** The app and network states, as the managers name this repository. */
typealias AppStateRepository = NetworkStateRepository
