/*
 * Supplies a Firebase ID token or user id, signing in anonymously when no user exists, and returns
 * Firebase failures as a failed Result after logging them.
 */
package org.bridera.beltara.api.firebase

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.tasks.await

import org.bridera.beltara.api.IFirebaseTokenProvider
import timber.log.Timber

class FirebaseTokenProviderImpl : IFirebaseTokenProvider {

    /**
     * Taken once at construction; getInstance needs the default Firebase app to be initialized
     * already.
     */
    private val firebaseAuth = FirebaseAuth.getInstance()

    override suspend fun getFirebaseToken(): Result<String> {
        return try {
            // Falls back to an anonymous sign-in when no user is signed in yet
            val result = firebaseAuth.currentUser
                ?: firebaseAuth.signInAnonymously().await().user
                ?: error("cannot get user from firebase")
            // Passing false reuses the cached token unless it has expired, in which case Firebase
            // fetches a fresh one.
            val newToken = result.getIdToken(false).await().token
                ?: error("cannot get token from user")
            Result.success(newToken)
        } catch (e: FirebaseException) {
            Timber.d(e)
            Result.failure(e)
        }
    }

    override suspend fun getFirebaseUserId(): Result<String> {
        return try {
            // Same lookup as in getFirebaseToken, so whichever method runs first may create the
            // anonymous user.
            val user = firebaseAuth.currentUser
                ?: firebaseAuth.signInAnonymously().await().user
                ?: error("cannot get user id from firebase")
            Result.success(user.uid)
        } catch (e: FirebaseException) {
            Timber.d(e)
            Result.failure(e)
        }
    }
}
