package app.main

/** The profile's stored marks as the profile screen sets them (ProfilePrefsStore). */
interface ProfilePrefsInteractor {
    /** Counts one more change of the user name, after the server has taken it. */
    suspend fun saveUsername()

    /** Whether the disclaimer counts as accepted (set again once the account is deleted). */
    suspend fun setAccepted(accepted: Boolean)
}
