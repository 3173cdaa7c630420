/*
 * Holds a SessionPreferences data source, imported under the name AppSessionPrefsDataSource.
 */
package app.repository

import app.flow.prefs.SessionPreferences as AppSessionPrefsDataSource

class SessionPrefsRepository (
    val appSessionPrefsDataSource: AppSessionPrefsDataSource
){
}
