package app.main

import kotlinx.coroutines.Job

/** The sign-in session as the profile screen reaches it (AuthSessionManager). */
interface AuthInteractor {
    /** Drops the session's token, fetches a new one and reloads the profile. */
    suspend fun resetTokens()

    /** Signs the account out and starts a new guest session. */
    suspend fun logout()

    /** Runs [block] on the session in the app's scope, so the caller does not wait for it. */
    fun launchInScope(block: suspend AuthInteractor.() -> Unit): Job
}
