package app.repository

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest app state of the repository's [AppStateRepository]
 * with a [NetworkStateCollector].
 */
suspend fun AppConfigRepository.collectNetworkState(): Unit =
    appStateRepository.appState.collectLatest(NetworkStateCollector(this))
