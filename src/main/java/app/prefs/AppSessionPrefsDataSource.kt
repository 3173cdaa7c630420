package app.prefs

/** The app-session preferences (the session count) as SessionPrefsRepository holds them. */
interface AppSessionPrefsDataSource
