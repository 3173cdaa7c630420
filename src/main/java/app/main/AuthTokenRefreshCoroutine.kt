package app.main

import app.remote.AuthRepositoryImpl

/**
 * Asks the auth remote manager to update the authorization token.
 */
class AuthTokenRefreshCoroutine(private val host: ProfileViewModel) {
    suspend operator fun invoke() {
        (this.host.authRepository.remote as AuthRepositoryImpl).authRemoteManager.updateAuthorizationToken()
    }
}
