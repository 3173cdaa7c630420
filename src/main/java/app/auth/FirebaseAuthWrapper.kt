package app.auth

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.tasks.await

/** The Firebase Authentication instance the profile and sign-in repositories read the user from. */
class FirebaseAuthWrapper(val auth: FirebaseAuth) {
    /** Whether a user signed in with an account (not anonymously), on each change of the signed-in user. */
    val authStateFlow: Flow<Boolean> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser?.isAnonymous == false) }
        auth.addAuthStateListener(listener)
        awaitClose { auth.removeAuthStateListener(listener) }
    }.distinctUntilChanged()

    /** The current user's ID token, or null when no user is signed in. */
    suspend fun fetchUser(): String? = auth.currentUser?.getIdToken(false)?.await()?.token
}

/** The Firebase wrapper as the sign-in and profile repositories are handed it. */
typealias AuthRepository = FirebaseAuthWrapper
