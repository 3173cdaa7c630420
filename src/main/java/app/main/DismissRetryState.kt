package app.main

/** EventHub's runBlock signal: the main view model's dismissState sheet. */
object DismissRetryState : RetryState
