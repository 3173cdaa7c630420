/*
 * Stores the billing init waiting switch value under FirstLaunchPreferences.thirdFlagKey in the
 * data store of the first launch repository's preferences.
 */
package app.debug2

import app.main.MainViewModel
import app.flow.prefs.CoroutineInvoker as PreferenceStore
import app.flow.prefs.OnboardingPrefs as FirstLaunchPreferences

suspend fun syncData(viewModel: DebugViewModel, i : Boolean) {
    val mainViewModel = viewModel.debugScreenInteractor as MainViewModel
    val firstLaunchRepository = mainViewModel.firstLaunchRepository
    val preferences = firstLaunchRepository.preferences as FirstLaunchPreferences
    PreferenceStore.writeValue(i, preferences.dataStore, FirstLaunchPreferences.thirdFlagKey)
}
