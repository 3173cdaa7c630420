package prefs

/** The singer preferences as the singer repository sees them; app.flow.prefs.SettingsDataSource stores them. */
interface SingerPrefsDataSource {
    suspend fun setNewResultsCount(count: Int)
}
