package app.auth

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.tasks.await

/** The Firebase Authentication instance the profile and sign-in repositories read the user from. */
class FirebaseAuthWrapper(val auth: FirebaseAuth) {
    /** Its refresh() asks for the signed-in state again (the session start does, once it holds the token). */
    val session = AuthSession()

    /**
     * Whether a user signed in with an account (not anonymously), on each change of the signed-in user, and
     * again on each session refresh.
     */
    val authStateFlow: Flow<Boolean> = merge(
        callbackFlow {
            val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser?.isAnonymous == false) }
            auth.addAuthStateListener(listener)
            awaitClose { auth.removeAuthStateListener(listener) }
        }.distinctUntilChanged(),
        session.refreshes.map { auth.currentUser?.isAnonymous == false },
    )

    /** The current user's ID token, or null when no user is signed in. */
    suspend fun fetchUser(): String? = auth.currentUser?.getIdToken(false)?.await()?.token
}

/** A request to re-read the signed-in state; those collecting authStateFlow hear it again. */
class AuthSession {
    internal val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun refresh() {
        refreshes.tryEmit(Unit)
    }
}

/** The Firebase wrapper as the sign-in and profile repositories are handed it. */
typealias AuthRepository = FirebaseAuthWrapper
