package app.voice.jobs

/** Whether the voice list has voices (NotEmpty) or none (Empty). */
sealed interface VoiceScreenState

data object Empty : VoiceScreenState

data object NotEmpty : VoiceScreenState

/** The rename dialog: the name being edited, null while it is closed. */
data class NameDialogState(val editedName: String? = null)
