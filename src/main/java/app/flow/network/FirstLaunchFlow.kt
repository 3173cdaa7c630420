package app.flow.network

import app.flow.prefs.OnboardingPrefs
import app.prefs.BasePreferences
import app.storage.KeyValueStore

class FirstLaunchFlow(private val parent: FirstLaunchDependencies) {

    suspend operator fun invoke() {
        // The casts throw ClassCastException unless the repository and its data store are these
        // concrete types.
        val prefs = parent.firstLaunchRepository.prefs as OnboardingPrefs
        BasePreferences.putValue(true, prefs.dataStore as KeyValueStore, OnboardingPrefs.firstLaunchKey)
    }
}
