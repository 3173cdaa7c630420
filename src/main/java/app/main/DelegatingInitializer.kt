package app.main

import kotlinx.coroutines.flow.StateFlow

/** An initializer whose progress is observed through [state]; AppInitializer is one. */
interface DelegatingInitializer {
    val state: StateFlow<AppInitState>
}

/** Where an initializer stands: the step of the consent start, which AppInitializer begins at INITIAL (StartConsent). */
typealias AppInitState = domain.ConsentStep
