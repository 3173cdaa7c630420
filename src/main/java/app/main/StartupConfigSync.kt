package app.main

import app.flow.prefs.SessionPreferences

class StartupConfigSync(
    private val appLaunch: AppLaunchInitializer,
) {

    suspend fun sync() {
        val preferences = appLaunch.appSessionRepository.preferences
        // Every sync resets the stored session count to zero.
        preferences.setValue(preferences.dataStore, SessionPreferences.SESSIONS_COUNT, 0)
    }
}
