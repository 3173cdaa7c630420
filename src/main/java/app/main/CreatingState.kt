package app.main

/** A track save's outcome (MusicLibraryManager's download events): the name its callers give RecordingMarker. */
typealias CreatingState = RecordingMarker
