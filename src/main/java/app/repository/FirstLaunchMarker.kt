package app.repository

import app.flow.prefs.FirstLaunchPrefsDataSource
import app.flow.prefs.OnboardingPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Only deals with the "first launch done" persistence.
 */
class FirstLaunchMarker(
  val firstLaunchPrefs: FirstLaunchPrefsDataSource,
) {
  /**
   * Only ever writes true; nothing here clears the flag.
   */
  suspend fun markFirstLaunchDone() {
    firstLaunchPrefs.setFirstLaunchDone(true)
  }

  /** True until markFirstLaunchDone has written its flag. */
  val isFirstLaunch: Flow<Boolean> get() = firstLaunchPrefs.firstLaunchDone.map { !it }

  /** The store behind the flags, as the debug panel writes it (OnboardingPrefs). */
  val preferences: FirstLaunchPrefsDataSource get() = firstLaunchPrefs

  /** The debug panel's billing-init-waiting switch (b_i_w_e), false while unset. */
  fun getFirstLaunch(): Flow<Boolean> =
    (firstLaunchPrefs as OnboardingPrefs).dataStore.data.map { it[OnboardingPrefs.thirdFlagKey] ?: false }
}
