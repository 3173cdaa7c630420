package app.main

class ResumeNotifyJob(
    private val authSessionManager: AuthSessionManager,
) {
    /**
     * Delegates to refreshSession and returns its result unchanged.
     */
    suspend fun run() = authSessionManager.refreshSession()
}
