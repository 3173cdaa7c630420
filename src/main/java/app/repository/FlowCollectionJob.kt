package app.repository

import explore.MultiCollector

/**
 * Collects the app state of the repository's [AppStateRepository] with a [MultiCollector].
 * The app state is a state flow, so the collection never completes.
 */
suspend fun PurchaseRepository.collectFlow(): Unit {
    // Suspends until the calling coroutine is cancelled, so run it in its own job.
    appStateRepository.appState.collect(MultiCollector(this, 9))
}
