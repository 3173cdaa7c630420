package app.repository

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest network state of the repository's [AppStateRepository]
 * with a [NetworkStateCollector].
 */
suspend fun AppConfigRepository.collectNetworkState(): Unit =
    appStateRepository.networkState.collectLatest { NetworkStateCollector(it, this).run() }
