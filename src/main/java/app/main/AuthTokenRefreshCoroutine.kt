/*
 * Runs as a suspend function of a coroutine scope and asks the host's remote authorization manager
 * to update its authorization token.
 */
package app.main

import app.remote.AuthRepositoryImpl
import kotlinx.coroutines.CoroutineScope

class AuthTokenRefreshCoroutine(private val host: ConsentInteractor) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (this.host.authRepository.authRemoteDataSource as AuthRepositoryImpl).authRemoteManager.updateAuthorizationToken()
    }
}
