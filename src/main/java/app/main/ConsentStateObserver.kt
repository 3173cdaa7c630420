package app.main

import domain.ConsentReady
import domain.ConsentUnavailable

/**
 * The Application's start of the interactor's consent observer: once the consent start of its gdpr
 * interactor (AppInitializer) reaches an outcome, that outcome goes, once a run, to ConsentCollector
 * kind 1: ready as the collection finished, unavailable as skipped; both start AppsFlyer.
 */
suspend fun ConsentInteractor.startStateObserver() {
    (gdprInteractor as AppInitializer).state.collect { step ->
        val result = when (step) {
            ConsentReady -> ConsentAccepted
            ConsentUnavailable -> ConsentSkipped
            else -> return@collect
        }
        if (onConsentReceivedOnce) return@collect
        onConsentReceivedOnce = true
        ConsentCollector(this, 1).emit(result)
    }
}
