package app.audiorecord.work

/** A singer row's state: still training (PROCESSED), trained and ready (PREPARED), its sample playing or stopped. */
enum class SingerStatus {
    PROCESSED,
    PREPARED,
    PLAYING,
    STOPPED,
}
