/*
 * Signs the user in to Firebase with a Google ID token fetched through the Credential Manager.
 * signIn first offers any Google account on the device. When the manager reports no credential, it
 * falls back to signInWithActivityContext, which requests the explicit Sign in with Google option
 * and hands the response to handleCredential. Each path checks that the credential is a Google ID
 * token, turns its token into a Firebase credential, awaits Firebase sign-in, and maps every
 * outcome or exception to a SignInResult.
 */
package googlesignin

import android.app.Activity
import app.navigation.ActivityProvider
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.tasks.await
import providers.ServerClientIdProvider
import signin.InvalidCredential
import signin.NoCredentialsAvailable
import signin.SignInCancelled
import signin.SignInError
import signin.SignInResult
import signin.SignInSuccess
import timber.log.Timber

/**
 * signIn reads the current activity from its provider, and every request reads the server client
 * ID afresh.
 */
class GoogleSignInHelper(
    val activityProvider: ActivityProvider,
    val serverClientIdProvider: ServerClientIdProvider
) {

    suspend fun signIn(): SignInResult {
        // Without a current activity there is nothing to show the credential picker on, so the
        // call fails before building any request.
        val activity = activityProvider.getActivity()
            ?: return SignInError(Exception("activity not found"))

        return try {
            // Passing false offers every Google account on the device, not only ones that already
            // authorized this app, and each request gets a new nonce.
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(serverClientIdProvider())
                .setNonce(generateNonce())
                .build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // Suspends while the picker is shown, and its failures reach the
            // GetCredentialException handler below.
            val result = CredentialManager.create(activity).getCredential(
                context = activity,
                request = request
            )

            val credential = result.credential
            // A wrong type here yields a SignInError naming the type, whereas handleCredential
            // returns InvalidCredential for the same case.
            if (credential !is CustomCredential ||
                credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                return SignInError(RuntimeException("Received an invalid credential type " + credential.type))
            }

            val googleIdTokenCredential = GoogleIdTokenCredential
                .createFrom(credential.data)
            val firebaseCredential = GoogleAuthProvider
                .getCredential(googleIdTokenCredential.idToken, null)
            val authResult = FirebaseAuth
                .getInstance()
                .signInWithCredential(firebaseCredential)
                .await()

            // Thrown instead of returned so the generic handler below reports it as a SignInError.
            if (authResult.user == null) {
                throw RuntimeException("Received a null user")
            }
            SignInSuccess
        } catch (e: GetCredentialException) {
            when (e) {
                // Nothing to pick from: fall back to the explicit "Sign in with Google" flow
                is NoCredentialException -> signInWithActivityContext(activity)
                is GetCredentialCancellationException -> SignInCancelled
                else -> SignInError(e)
            }
        } catch (e: Exception) {
            // Covers token parsing, Firebase and null-user failures alike.
            SignInError(e)
        }
    }

    /**
     * NoCredentialException ends here as NoCredentialsAvailable rather than falling back again, so
     * the two methods cannot loop.
     */
    suspend fun signInWithActivityContext(activity: Activity): SignInResult {
        return try {
            val googleIdOption = GetSignInWithGoogleOption.Builder(
                serverClientId = serverClientIdProvider()
            ).setNonce(generateNonce()).build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            val result = CredentialManager.create(activity).getCredential(
                context = activity,
                request = request
            )

            // Firebase failures that escape handleCredential are caught below as a SignInError.
            handleCredential(result)
        } catch (e: GetCredentialException) {
            when (e) {
                is NoCredentialException -> NoCredentialsAvailable
                is GetCredentialCancellationException -> SignInCancelled
                else -> SignInError(e)
            }
        } catch (e: Exception) {
            SignInError(e)
        }
    }

    /**
     * Only GoogleIdTokenParsingException is caught here, so Firebase errors and the null-user
     * exception propagate to the caller.
     */
    suspend fun handleCredential(response: GetCredentialResponse): SignInResult {
        val credential = response.credential

        // Both checks log and return InvalidCredential without touching Firebase.
        if (credential !is CustomCredential) {
            Timber.e("Unexpected type of credential")
            return InvalidCredential
        }

        if (credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            Timber.e("Unexpected type of credential")
            return InvalidCredential
        }

        return try {
            val googleIdTokenCredential = GoogleIdTokenCredential
                .createFrom(credential.data)
            val firebaseCredential = GoogleAuthProvider
                .getCredential(googleIdTokenCredential.idToken, null)
            val authResult = FirebaseAuth
                .getInstance()
                .signInWithCredential(firebaseCredential)
                .await()

            if (authResult.user == null) {
                throw RuntimeException("Received a null user")
            }
            SignInSuccess
        } catch (e: GoogleIdTokenParsingException) {
            Timber.e("Received an invalid google id token response", e)
            SignInError(e)
        }
    }

    companion object {
        // SHA-256 of a random UUID, hex encoded
        fun generateNonce(): String {
            val random = UUID.randomUUID().toString()
            // Kotlin's toByteArray encodes the UUID text as UTF-8 before hashing.
            val bytes = random.toByteArray()
            val value = MessageDigest.getInstance("SHA-256").digest(bytes)

            // Each byte, negative ones included, formats as two lowercase hex digits, so the
            // 32-byte digest becomes a 64-character string.
            return value.fold("") { str, it ->
                str + "%02x".format(it)
            }
        }
    }
}
