package app.music.publicity

/** The player's status that the full-screen player's error watch receives; its state is a PlaybackError once playback failed. */
data class PlaybackStatus(val state: Any?)
