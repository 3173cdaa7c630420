package app.playback

/** A playback status's state once the player failed to play its track. */
data class PlaybackError(val cause: Throwable?)
