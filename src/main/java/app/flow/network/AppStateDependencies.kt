package app.flow.network

import app.repository.NetworkStateRepository

/**
 * Exposes the network state repository under the AppStateUseCase type.
 */
class AppStateDependencies(
    val appStateRepository: NetworkStateRepository
) : AppStateUseCase
