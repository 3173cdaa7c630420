package app.login

/** The login screen's state: nothing pending (NetworkMonitorState) or the login completed. */
sealed interface LoginScreenState

data object NetworkMonitorState : LoginScreenState

data object LoginCompleted : LoginScreenState

/** The sign-in's outcome as the screen shows it: none yet (ContinuationState) or failed (ContinuationState3). */
sealed interface LoginUserState

data object ContinuationState : LoginUserState

data object ContinuationState3 : LoginUserState
