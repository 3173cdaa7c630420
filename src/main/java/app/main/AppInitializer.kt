package app.main

import app.consent.ConsentManager
import app.gdpr.ConsentState
import domain.ConsentCoordinator
import domain.ConsentReady
import domain.ConsentUnavailable
import domain.StartConsent
import explore.MultiCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.repository.AppStateRepository
import app.repository.FirstLaunchMarker
import app.platform.ScopesProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppInitializer(
    val scopesProvider: ScopesProvider,
    override val gdprSdk: ConsentManager,
    val appStateRepository: AppStateRepository,
    val firstLaunchRepository: FirstLaunchMarker,
) : DelegatingInitializer, GDPRInteractor, PlaybackListener, ConsentCoordinator {

    /**
     * Starts at INITIAL; observers should use state, the read-only view of this flow, and cannot
     * change it.
     */
    val stateFlow: MutableStateFlow<AppInitState> = MutableStateFlow(
        value = AppInitState.INITIAL
    )
    override val state: StateFlow<AppInitState> = stateFlow.asStateFlow()

    /** The consent start (MultiCollector case 19) runs through the consent SDK's manager and moves this state. */
    override val consentManager: ConsentManager get() = gdprSdk
    override val consentState: MutableStateFlow<AppInitState> get() = stateFlow

    suspend fun clearFirstLaunchJob() = ClearFirstLaunchJob(this).run()
}

/**
 * The Application's start of the consent start: the consent SDK's state as a step (Loading asks for
 * consent, Ready and Failed are its outcomes) with the app's foreground state, into MultiCollector
 * case 19, which asks only in the foreground and keeps the outcome in the initializer's state.
 */
suspend fun AppInitializer.start() {
    val steps = gdprSdk.consentStateFlow.filterNotNull().map {
        when (it) {
            ConsentState.Loading -> StartConsent
            ConsentState.Ready -> ConsentReady
            ConsentState.Failed -> ConsentUnavailable
        }
    }
    combine(steps, appStateRepository.appState) { step, appState -> step to appState }.collect(MultiCollector(this, 19))
}
