/*
 * Puts Google sign-in and a Firebase-backed auth store behind the domain AuthRepository. signIn
 * maps each sign-in outcome to an AuthFirebaseResult, while token fetch, sign-out and auth state
 * go straight to the Firebase side.
 */
package app.repository

import app.auth.AuthRepository
import googlesignin.GoogleSignInHelper
import org.bridera.beltara.models.auth.AuthFirebaseResult
import org.bridera.beltara.models.auth.AuthToken
import signin.InvalidCredential
import signin.NoCredentialsAvailable
import signin.SignInCancelled
import signin.SignInError
import signin.SignInSuccess

class GoogleAuthRepository(
  private val googleAuthSdk: GoogleSignInHelper,
  val firebase: AuthRepository,
) : domain.AuthRepository {
  val authState = firebase.authStateFlow

  override suspend fun fetchAuthToken(): AuthToken?{
    // Null when no user comes back; otherwise the user is wrapped as the token.
    return firebase.fetchUser()?.let { AuthToken(it) }
  }

  override suspend fun signOut() = firebase.auth.signOut()

  override suspend fun signIn(): AuthFirebaseResult {
    // This when has no else branch, so it compiles only because every case of the result type is
    // listed.
    return when (val result = googleAuthSdk.signIn()) {
      is SignInSuccess -> {
        AuthFirebaseResult.Success
      }

      is SignInCancelled -> AuthFirebaseResult.Cancel
      // Matched by equality, not `is`, so InvalidCredential must be a single object.
      InvalidCredential -> AuthFirebaseResult.Failure.UnexpectedType
      is NoCredentialsAvailable -> AuthFirebaseResult.Failure.NoCredential
      is SignInError -> AuthFirebaseResult.Failure.SmthError(result.exception)
    }
  }
}
