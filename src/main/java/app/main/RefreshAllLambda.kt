/*
 * Each invoke delegates to the owner's refreshInstallState and suspends until it returns.
 */
package app.main

class RefreshAllLambda(
    private val owner: StartupViewModel,
) {
    suspend operator fun invoke() {
        owner.refreshInstallState()
    }
}
