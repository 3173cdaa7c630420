package app.repository

import app.coroutines.ScopesProvider
import app.manager.AppStateDelegate
import app.manager.NetworkStateDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.NetworkState

class NetworkStateRepository(
    appStateManager: AppStateDelegate,
    private val networkStateManager: NetworkStateDelegate,
    scopesProvider: ScopesProvider
) {

    val appState = appStateManager.stateHolder.stateFlow()

    /**
     * Reports UNAVAILABLE until the delegate emits its first state.
     */
    private val networkStateSource = MutableStateFlow(NetworkState.UNAVAILABLE)
    val networkState = networkStateSource.asStateFlow()

    init {
        // Collects for as long as the background scope lives.
        scopesProvider.scopes.background().launch {
            networkStateManager.networkState.collect { state ->
                networkStateSource.value = state
            }
        }
    }
}
