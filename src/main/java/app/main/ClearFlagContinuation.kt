/*
 * Records first launch as done in the repository, then emits the consent state with isFirstLaunch
 * cleared.
 */
package app.main

internal class ClearFlagContinuation(private val owner: ProfileViewModel) {
    suspend operator fun invoke() {
        owner.firstLaunchRepository.markFirstLaunchDone()
        val ref = owner.consentState
        ref.emit(ref.value.copy(isFirstLaunch = false))
    }
}
