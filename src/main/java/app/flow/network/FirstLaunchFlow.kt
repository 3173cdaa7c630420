package app.flow.network

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs

class FirstLaunchFlow(private val parent: FirstLaunchDependencies) {

    suspend operator fun invoke() {
        // The cast throws ClassCastException unless the repository's prefs are OnboardingPrefs.
        val prefs = parent.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
        CoroutineInvoker.writeValue(true, prefs.dataStore, OnboardingPrefs.firstFlagKey)
    }
}
