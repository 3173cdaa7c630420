package app.feedback

/** The voice list's feedback state; Idle while nothing is asked. */
sealed interface FeedbackState

data object Idle : FeedbackState
