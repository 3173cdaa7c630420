package app.state

/** The player's events tracker as MusicPlayerViewModel is handed it (MusicTracker). */
interface SecureStorage
