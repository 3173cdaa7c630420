package app.repository

import app.flow.prefs.FirstLaunchPrefsDataSource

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
}
