package app.repository

import app.prefs.AppSessionPrefsDataSource

/**
 * Only holds the session prefs data source.
 */
class SessionPrefsRepository (
    val appSessionPrefsDataSource: AppSessionPrefsDataSource
){
}
