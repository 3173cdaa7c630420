/*
 * Restores the session once and emits the returned singer limits to the manager's state; a failure
 * emits nothing.
 */
package app.main

class SingerLimitsCollector(private val owner: SessionLimitsManager) {
    suspend operator fun invoke() {
        owner.authRepository.restoreSession().onSuccess { singerLimits ->
            owner.singerLimitsState.emit(singerLimits)
        }
    }
}
