/*
 * Runs the sign-in lifecycle and reports each outcome to the event bus and, for login, to the
 * login tracker. login gets a Firebase token, stores it in pendingToken and the profile prefs,
 * then signs in. authorizeWithToken sends AuthStart and retries the authorization call through
 * retryWithBackoff; on success it syncs the profile, clears the pending token and sends
 * NotifyAuthenticated. logout, resetTokens and refreshSession end by syncing the profile and
 * sending a profile event. pendingToken is shared state: only login sets it, and a successful
 * authorization, a cancelled login, a final retry failure, refreshSession or resetTokens clear it.
 */
package app.main

import app.analytics.events.LoginLogger
import app.analytics.events.LoginAction
import domain.AuthRepository as FirebaseAuthRepository
import app.domain.AuthProvider
import app.auth.JsonParser as AppEventBus
import app.remote.AuthRepositoryImpl
import app.repository.AuthRepository
import app.repository.ProfilePrefsRepository
import app.platform.ScopesProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.auth.AuthFirebaseResult
import org.bridera.beltara.models.auth.AuthToken
import org.bridera.beltara.models.error.RemoteException
import java.io.IOException
import kotlin.math.pow

class AuthSessionManager(
  val scopesProvider: ScopesProvider,
  val authEventBus: AppEventBus,
  val authRepository: AuthRepository,
  val firebaseAuthRepository: FirebaseAuthRepository,
  private val profileRepository: AuthProvider,
  private val profilePrefsRepository: ProfilePrefsRepository,
  private val eventsLoginTracker: LoginLogger,
) : AuthSessionHandler, AuthInteractor, CoverMarker {
  /**
   * Holds the Firebase token from login until authorization ends; null means no token is pending.
   */
  val pendingToken = MutableStateFlow<AuthToken?>(null)

  suspend fun authorizeWithToken(token: String) {
    authEventBus.send(AppEvent.AuthStart)
    // With maxAttempts at Int.MAX_VALUE, the loop ends in practice only on success or on a
    // RemoteException whose code is listed.
    retryWithBackoff(
      action = AuthorizeWithTokenCall(this, token)::invoke,
      onSuccess = {
        profileRepository.syncProfile()
        clearPendingToken()
        authEventBus.send(AppEvent.NotifyAuthenticated)
      },
      maxAttempts = Int.MAX_VALUE
    )
  }

  /**
   * Unlike resetTokens, this keeps the authorization tokens, clears only the profile flags and
   * sends ProfileUpdate rather than ProfileReset.
   */
  suspend fun refreshSession() {
    profileRepository.syncProfile()
    clearPendingToken()
    profilePrefsRepository.clearProfileFlags()
    authEventBus.send(AppEvent.ProfileUpdate)
  }

  override suspend fun resetTokens() {
    clearPendingToken()
    (authRepository.authRemoteDataSource as AuthRepositoryImpl).authRemoteManager.removeAuthorizationToken()
    (authRepository.authRemoteDataSource as AuthRepositoryImpl).authRemoteManager.updateAuthorizationToken()
    profileRepository.syncProfile()
    profilePrefsRepository.clearProfileData()
    authEventBus.send(AppEvent.ProfileReset)
  }

  /**
   * The server ends the session of the current token (POST /api/auth/users/logout), Firebase forgets the user, and
   * resetTokens starts the guest session that follows.
   */
  override suspend fun logout() {
    // The server logout runs only when Firebase still returns a token; signOut and resetTokens run
    // either way.
    firebaseAuthRepository.fetchAuthToken()?.let { authRepository.logout(it.value) }
    firebaseAuthRepository.signOut()
    resetTokens()
  }

  suspend fun login() {
    // With no token, this sends an error and logs it, then returns before pendingToken or the
    // prefs change.
    val token = firebaseAuthRepository.fetchAuthToken() ?: run {
      val smthBadError = "cannot get old fb token"
      authEventBus.send(AppEvent.Error(Exception(smthBadError)))
      eventsLoginTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, smthBadError)
      return
    }
    // Only the Cancel branch below clears the token again; the failure branches leave it set.
    pendingToken.value = token
    profilePrefsRepository.profilePrefsDataSource.setStoredValue(token.value)
    when (val result = firebaseAuthRepository.signIn()) {

      // Success is the only branch that sends no event and logs a null message.
      AuthFirebaseResult.Success -> {
        eventsLoginTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, null)
      }

      is AuthFirebaseResult.Failure.SmthError -> {
        authEventBus.send(AppEvent.Error(exception = result.exception))
        // A null localizedMessage is logged as "unknown error".
        eventsLoginTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, result.exception.localizedMessage ?: "unknown error")
      }

      is AuthFirebaseResult.Failure.NoCredential -> {
        authEventBus.send(AppEvent.AuthNotSet)
        eventsLoginTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, "no credential exception")
      }

      AuthFirebaseResult.Failure.UnexpectedType -> {
        authEventBus.send(AppEvent.UnexpectedLoginType)
        eventsLoginTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, "Unexpected type of login")
      }

      AuthFirebaseResult.Cancel -> {
        clearPendingToken()
        authEventBus.send(AppEvent.UserCancelledLogin)
        eventsLoginTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, "user cancelled login")
      }
    }
  }

  // Retries with exponential backoff; a RemoteException with a listed code stops at once.
  suspend fun <T> retryWithBackoff(
    action: suspend () -> Result<T>,
    onSuccess: suspend () -> Unit,
    maxAttempts: Int
  ) {
    // attempt counts the calls made so far, starting at 1 for the first call.
    var attempt = 1
    var delay = 1000L

    while (true) {
      val result = action()
      if (result.isSuccess) {
        onSuccess()
        return
      }

      val exception = result.exceptionOrNull() as Exception

      // On stopping, the pending token is cleared and the last exception is sent as an Error
      // event.
      if (attempt >= maxAttempts ||
        (exception !is IOException && exception is RemoteException && exception.code in nonRetryableStatusCodes)
      ) {
        clearPendingToken()
        authEventBus.send(AppEvent.Error(exception))
        return
      }

      // The first retry waits 2^0 × 1000 = 1000 ms, then 2000 ms, then 4000 ms; the initial 1000L
      // is overwritten before it is used.
      delay = (2.0.pow(attempt - 1) * 1000).toLong()
      delay(delay)
      attempt++
    }

  }

  /**
   * Runs block in the application scope with this manager as its receiver and returns the launched
   * Job.
   */
  override fun launchInScope(block: suspend AuthInteractor.() -> Unit) = scopesProvider.appScope().launch { block() }

  /** The Application's start of the session: FetchAuthToken holds the current Firebase token for authorising. */
  suspend fun initialize() = FetchAuthToken(this)()

  fun clearPendingToken() {
    pendingToken.value = null
  }

  companion object {
    // Status codes that should NOT trigger a retry
    private val nonRetryableStatusCodes = listOf(401, 403, 422)
  }
}
