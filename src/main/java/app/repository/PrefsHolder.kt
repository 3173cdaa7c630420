/*
 * Holds one PrefsDataSource to be passed as a single dependency.
 */
package app.repository

import app.flow.prefs.PrefsDataSource

class PrefsHolder(
  val prefsDataSource: PrefsDataSource,
)
