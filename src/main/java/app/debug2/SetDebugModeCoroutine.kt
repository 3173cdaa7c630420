/*
 * Resets the cover consent tracking preference to false in the data store behind the cover
 * repository, which is reached through the main view model.
 */
package app.debug2

import app.main.MainViewModel
import app.flow.prefs.CoroutineInvoker as PreferenceStore
import app.flow.prefs.CoverConsentPreferences

internal suspend fun setDebugMode(viewModel: DebugViewModel) {
    val mainViewModel = viewModel.debugScreenInteractor as MainViewModel
    val coverRepository = mainViewModel.coverRepository
    val preferences = coverRepository.prefsDataSource as CoverConsentPreferences
    PreferenceStore.writeValue(false, preferences.dataStore, CoverConsentPreferences.coverConsentTracking)
}
