package app.recording2

/** Whether a screen's message text shows: Visible with its text, or Hidden. */
sealed interface TextVisibility

data object Hidden : TextVisibility
