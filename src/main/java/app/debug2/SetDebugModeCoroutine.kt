package app.debug2

import app.main.MainViewModel
import app.preferences.PreferenceStore
import app.flow.prefs.CoverConsentPreferences

/**
 * Always stores false under the cover-consent key, because the method takes no flag.
 */
private suspend fun setDebugMode(viewModel: DebugViewModel) {
    val mainViewModel = viewModel.debugScreenInteractor as MainViewModel
    val coverRepository = mainViewModel.coverRepository
    val preferences = coverRepository.preferences as CoverConsentPreferences
    PreferenceStore.save(false, preferences.store, CoverConsentPreferences.key)
}
