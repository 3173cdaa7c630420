package progress

/** No progress is shown. */
object NoProgress

/** The part played of the tutorial's song, from 0 to 1. */
data class PlaybackProgress(val value: Float)
