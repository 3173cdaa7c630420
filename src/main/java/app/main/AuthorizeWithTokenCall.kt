/*
 * Signs in through the manager's repository with the stored token and returns that call's result
 * unchanged.
 */
package app.main

class AuthorizeWithTokenCall(private val manager: AuthSessionManager, private val token: String) {
    suspend operator fun invoke(): Result<Any?> {
        return this.manager.authRepository.signInWithToken(this.token)
    }
}
