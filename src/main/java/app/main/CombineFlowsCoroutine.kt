package app.main

import explore.ExploreCollectorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun combineFlows(coordinator: MusicLibraryCoordinator) {
    val navigationFlow = Fb.t_2.m(coordinator.trackerScreenNavigation.rightFlow)
    val appState = coordinator.appStateRepository.state

    // Once both flows have emitted, each new value from either reruns the transform; suspends
    // until both complete.
    combine(navigationFlow, appState, ExploreCollectorJob(coordinator, null, 2)).collect()
}
