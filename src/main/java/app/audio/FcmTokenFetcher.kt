package app.audio

import timber.log.Timber
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Fetches the current FCM registration token.
 * Returns null when fetching the token fails.
 */
class FcmTokenFetcher {
    suspend fun fetchToken(): String? {
        return try {
            // await suspends until the Task finishes and rethrows its failure.
            FirebaseMessaging.getInstance().token.await()
        } catch (exception: Exception) {
            Timber.w("Fetching FCM registration token failed with $exception")
            null
        }
    }
}
