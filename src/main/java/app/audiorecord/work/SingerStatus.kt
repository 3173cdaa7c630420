package app.audiorecord.work

/** A singer row's state: still training (PROCESSED), trained and ready (PREPARED), its sample playing or stopped; the row (ItemView) also draws NEW and IN_PROGRESS, which no collector gives. */
enum class SingerStatus {
    NEW,
    IN_PROGRESS,
    PROCESSED,
    PREPARED,
    PLAYING,
    STOPPED,
}
