package errors

/** What Firebase knows of the user: nobody, an anonymous user, or a signed-in user and their name. */
sealed interface UserInfo {
    data object NoFirebaseUser : UserInfo

    data object SignedOut : UserInfo

    data class FirebaseUserName(val value: String?) : UserInfo
}
