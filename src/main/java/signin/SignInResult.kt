package signin

/** How a Google sign-in through the Credential Manager ended. */
sealed interface SignInResult

/** Firebase signed in with the Google account's ID token. */
data object SignInSuccess : SignInResult

/** The user closed the account picker. */
data object SignInCancelled : SignInResult

/** The device offers no Google account to sign in with. */
data object NoCredentialsAvailable : SignInResult

/** The Credential Manager answered with a credential that is no Google ID token. */
data object InvalidCredential : SignInResult

data class SignInError(val exception: Exception) : SignInResult
