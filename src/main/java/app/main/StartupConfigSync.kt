/*
 * Writes the value 0 under the SESSIONS_COUNT key of the session preferences data store by passing
 * both to CoroutineInvoker.writeValue.
 */
package app.main

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.SessionPreferences

class StartupConfigSync(
    private val appLaunch: AppLaunchInitializer,
) {

    suspend fun sync() {
        val preferences = appLaunch.appSessionRepository.appSessionPrefsDataSource
        CoroutineInvoker.writeValue(0, preferences.dataStore, SessionPreferences.SESSIONS_COUNT)
    }
}
