package app.feedback

/** The voice list's feedback state; Idle while nothing is asked, Loading while a voice is deleted. */
sealed interface FeedbackState

data object Idle : FeedbackState

data object Loading : FeedbackState
