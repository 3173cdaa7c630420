package app.main

/**
 * Captures one enabled value so a coroutine can emit it later.
 */
class SetFlagLambda(
    private val owner: ConsentInteractor,
    private val enabled: Boolean,
) {
    /** Emits the enabled state. */
    suspend operator fun invoke() = owner.loadingState.emit(enabled)
}
