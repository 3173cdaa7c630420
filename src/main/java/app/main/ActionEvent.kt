package app.main

/** An action sent on EventHub's events, told apart from the plain Unit signals. */
data class ActionEvent(val action: () -> Unit)
