package app.main

/** The profile's stored marks as the profile screen sets them (ProfilePrefsStore). */
interface ProfilePrefsInteractor {
    /** Counts one more change of the user name, after the server has taken it. */
    suspend fun saveUsername()

    /** Marks that the account was deleted, for the login state reported next. */
    suspend fun setAccountDeleted(deleted: Boolean)
}
