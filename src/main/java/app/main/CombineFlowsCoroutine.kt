package app.main

import app.emit.StateHandlerImpl
import app.flow.model.MusicLibraryScreen
import app.flow.model.ScreenKind
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.bridera.beltara.models.AppState

suspend fun combineFlows(coordinator: MusicLibraryCoordinator) {
    val navigationFlow = (coordinator.trackerScreenNavigation as StateHandlerImpl).rightFlow.distinctUntilChanged()
    val appState = coordinator.appStateRepository.getState()

    // Once both flows have emitted, each new value from either reruns the transform; suspends
    // until both complete.
    combine(navigationFlow, appState) { screen, state -> onScreenStateChanged(coordinator, screen as ScreenKind?, state) }.collect()
}

private fun onScreenStateChanged(coordinator: MusicLibraryCoordinator, screen: ScreenKind?, state: AppState) {
    val isMusicLibrary = screen is MusicLibraryScreen
    // Opening the library reloads it; leaving it (or the app going to the background) marks its
    // moderation failures as seen. Both are launched and not awaited.
    if (isMusicLibrary) coordinator.restartObserving()
    if (state == AppState.BACKGROUND || !isMusicLibrary)
        coordinator.scopesProvider.scope().launch { MusicItemsRequestContinuation(coordinator).invoke() }
}
