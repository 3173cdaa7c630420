package app.main

/** EventHub's runEvents signal: the no-internet sheet (the main view model's pendingState). */
object PendingRetryState : RetryState
