package app.repository

import app.flow.prefs.FirstLaunchPrefsDataSource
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
}
