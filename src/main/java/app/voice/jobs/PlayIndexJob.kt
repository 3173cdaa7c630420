package app.voice.jobs

/** A change to a voice's name in the voice list: Edit starts editing, NameChanged carries the typed name. */
sealed interface PlayIndexJob
