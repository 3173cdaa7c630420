/*
 * Exposes the network state repository through AppStateInteractor and adds no behavior of its own.
 */
package app.flow.network

import app.repository.NetworkStateRepository

class AppStateProvider (
    val appStateRepository: NetworkStateRepository
) : AppStateInteractor
