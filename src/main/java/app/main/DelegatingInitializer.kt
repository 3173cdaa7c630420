package app.main

import kotlinx.coroutines.flow.StateFlow

/** An initializer whose progress is observed through [state]; AppInitializer is one. */
interface DelegatingInitializer {
    val state: StateFlow<AppInitState>
}

/** Where an initializer stands; AppInitializer starts at [INITIAL]. */
enum class AppInitState { INITIAL }
