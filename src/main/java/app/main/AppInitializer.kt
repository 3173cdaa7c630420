package app.main

import app.consent.ConsentManager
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
) : DelegatingInitializer, GDPRInteractor, PlaybackListener {

    /**
     * Starts at INITIAL; observers should use state, the read-only view of this flow, and cannot
     * change it.
     */
    val stateFlow: MutableStateFlow<AppInitState> = MutableStateFlow(
        value = AppInitState.INITIAL
    )
    override val state: StateFlow<AppInitState> = stateFlow.asStateFlow()

    suspend fun clearFirstLaunchJob() = ClearFirstLaunchJob(this).run()
}
