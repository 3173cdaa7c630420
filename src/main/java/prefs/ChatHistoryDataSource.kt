package prefs

/** The session preferences as the data module registers them and SessionPrefsRepository takes them; app.flow.prefs.SessionPreferences stores them. */
interface ChatHistoryDataSource
