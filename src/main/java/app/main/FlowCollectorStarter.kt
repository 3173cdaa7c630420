package app.main

import app.repository.GoogleAuthRepository
import explore.MultiCollector

internal class FlowCollectorStarter(private val owner: AuthSessionManager) {
    /**
     * Suspends here for as long as authState keeps emitting.
     */
    suspend operator fun invoke() {
        (owner.firebaseAuthRepository as GoogleAuthRepository).authState.collect(MultiCollector(owner, 17))
    }
}

/** The session's listening, which the Application starts: the sign-in state through FlowCollectorStarter. */
suspend fun AuthSessionManager.startListening() = FlowCollectorStarter(this)()
