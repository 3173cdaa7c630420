package domain

import app.consent.ConsentManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A step of the consent start: StartConsent asks the consent SDK for an update (in the
 * foreground); ConsentReady and ConsentUnavailable are its outcomes.
 */
sealed interface ConsentStep {
    companion object {
        /** Where a consent start begins (AppInitializer's AppInitState.INITIAL). */
        val INITIAL: ConsentStep get() = StartConsent
    }
}

object StartConsent : ConsentStep

object ConsentReady : ConsentStep

object ConsentUnavailable : ConsentStep

/** Runs the consent start through [consentManager] and holds the step it has reached; AppInitializer is it. */
interface ConsentCoordinator {
    val consentManager: ConsentManager
    val consentState: MutableStateFlow<ConsentStep>
}
