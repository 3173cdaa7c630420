package app.main

class ResumeNotifyJob(
    private val authSessionManager: AuthSessionManager,
) {
    /**
     * Delegates to checkSession and returns its result unchanged.
     */
    suspend fun run() = authSessionManager.checkSession()
}
