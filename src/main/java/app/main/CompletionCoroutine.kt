package app.main

/** Runs [block], then marks the runner as completed. */
suspend fun ActionRunner.runAndMarkCompleted(block: suspend () -> Unit) {
    block()
    // Set only if block returns normally; an exception leaves completed unchanged.
    completed = true
}
