package prefs

/** A type of the session preferences (app.flow.prefs.SessionPreferences); the data module registers them and SessionPrefsRepository takes them as SessionPreferences itself. */
interface ChatHistoryDataSource
