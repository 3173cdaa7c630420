/*
 * Fetches the auth token and publishes it on pendingToken before refreshing the session; on a null
 * token it sends an Error event and returns without emitting or refreshing.
 */
package app.main

import app.repository.GoogleAuthRepository
import org.bridera.beltara.models.auth.AuthToken

class FetchAuthToken(private val host: AuthSessionManager) {
    suspend operator fun invoke() {
        val token = (host.firebaseAuthRepository as GoogleAuthRepository).fetchAuthToken()?.value ?: run { host.authEventBus.send(AppEvent.Error(Exception("cannot get auth fb token"))); return }
        host.pendingToken.emit(AuthToken(token))
        (host.firebaseAuthRepository as GoogleAuthRepository).firebase.session.refresh()
    }
}
