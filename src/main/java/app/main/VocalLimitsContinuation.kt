/*
 * Refreshes the session and, only on success, emits the result into vocalLimitsState; a failure
 * emits nothing.
 */
package app.main

internal class VocalLimitsContinuation(private val owner: SessionLimitsManager) {
    suspend operator fun invoke() {
        val code = owner.authRepository.refreshSession()
        if (code.isFailure) {
            return
        }
        val url = code.getOrThrow()
        owner.vocalLimitsState.emit(url)
    }
}
