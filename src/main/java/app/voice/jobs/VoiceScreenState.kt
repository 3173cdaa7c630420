package app.voice.jobs

/** Whether the voice list has voices (NotEmpty) or none (Empty). */
sealed interface VoiceScreenState

data object Empty : VoiceScreenState

data object NotEmpty : VoiceScreenState

/** The rename's save button: shown while a name is edited, enabled once it changed, loading while it is saved. */
data class NameDialogState(val isVisible: Boolean = false, val isLoading: Boolean = false, val isChanged: Boolean = false)
