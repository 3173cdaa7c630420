package app.debug2

import app.main.MainViewModel
import app.preferences.PreferenceStore
import app.uikit.FirstLaunchPreferences

/**
 * Stores the flag under the first-launch key. Each cast throws if the interactor or its
 * preferences have another type.
 */
suspend fun syncData(viewModel: DebugViewModel, i : Boolean) {
    val mainViewModel = viewModel.debugScreenInteractor as MainViewModel
    val firstLaunchRepository = mainViewModel.firstLaunchRepository
    val preferences = firstLaunchRepository.preferences as FirstLaunchPreferences
    PreferenceStore.save(i, preferences.store, FirstLaunchPreferences.key)
}
