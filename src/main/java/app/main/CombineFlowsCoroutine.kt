/*
 * Calls onScreenStateChanged for each pair of screen and app state. Consecutive identical screens
 * are dropped first, and nothing is delivered until both flows have emitted at least once.
 */
package app.main

import app.emit.StateHandlerImpl
import app.flow.model.ScreenKind
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import explore.onScreenStateChanged

suspend fun combineFlows(coordinator: MusicLibraryCoordinator) {
    val navigationFlow = (coordinator.trackerScreenNavigation as StateHandlerImpl).rightFlow.distinctUntilChanged()
    val appState = coordinator.appStateRepository.getState()

    combine(navigationFlow, appState) { screen, state -> coordinator.onScreenStateChanged(screen as ScreenKind?, state) }.collect()
}
