/*
 * Suspend lambda that resets the owner's tokens on each invocation.
 */
package app.main

class StateFlowStarter(
    val owner: AuthSessionManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        owner.resetTokens()
    }
}
