package app.audiorecord.work

import navigation.navigateTo
import prefs.CoverPreferences
import app.navigation.CoverTutorialRoute
import storage.PreferenceStore

suspend fun CoverViewModel.profileCheckCoroutine() {
    val preferences = consentState.settings.preferences
    // The tutorial flag defaults to false, so the tutorial opens until the flag is stored.
    val shown: Boolean = PreferenceStore.readPreference(false, preferences.dataStore, CoverPreferences.tutorialShownKey)
    if (!shown) {
        navigator.navigateTo(CoverTutorialRoute)
    }
}
