package app.voice.jobs

/**
 * An action on one voice of the voice list: Select chooses it, Play plays or stops it, Edit starts
 * editing its name, NameChanged carries the typed name, Delete asks to delete it.
 */
sealed interface PlayIndexJob

data object Select : PlayIndexJob

data object Play : PlayIndexJob

data object Delete : PlayIndexJob
