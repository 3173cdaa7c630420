package app.audiorecord.ui

/** A record row's player state: PREPARED (loading), PLAYING, STOPPED; PROCESSED: still being processed, not playable. */
enum class ItemStatus {
    PREPARED,
    PLAYING,
    STOPPED,
    PROCESSED,
}
