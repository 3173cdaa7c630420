/*
 * Reads the coverConsentTracking flag from the cover preferences store, with a missing value read
 * as false, and opens the cover tutorial while the flag is not set. The data source must be
 * CoverPreferences, or the cast throws.
 */
package app.audiorecord.work

import app.flow.prefs.CoverConsentPreferences as CoverPreferences
import app.navigation.CoverTutorialRoute
import app.flow.prefs.CoroutineInvoker as PreferenceStore

suspend fun CoverViewModel.profileCheckCoroutine() {
    val preferences = coverRepository.prefsDataSource as CoverPreferences
    val shown: Boolean = PreferenceStore.readValueOrDefault(false, preferences.dataStore, CoverPreferences.coverConsentTracking) as Boolean
    if (!shown) {
        navigator.navigate(CoverTutorialRoute.instance)
    }
}
