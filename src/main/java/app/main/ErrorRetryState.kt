package app.main

/** Error state that provides a user action to try again. */
data class ErrorRetryState(val onTryAgain: () -> Unit) : RetryState {

    /**
     * Custom text replaces the toString generated for the data class.
     */
    override fun toString(): String = "Smth(onTryAgain=$onTryAgain)"
}
