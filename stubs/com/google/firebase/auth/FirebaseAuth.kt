/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
 * Anonymous sign-in makes a user with a random uid; sign-in with a Google credential makes a user
 * from the Google ID token's claims (sub as uid, name as display name). The user's ID token is a
 * JWT of three dot-separated parts (header, claims with sub and exp, SHA-256 of the first two)
 * that the server stand-in in stubs/ accepts. Auth state listeners hear of each change of the user.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.Base64
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set(value) {
            field = value
            listeners.forEach { it.onAuthStateChanged(this) }
        }

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<AuthStateListener>()

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /** The listener hears the current state at once, then every change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    /** The Google ID token must be a JWT whose claims hold sub; its user replaces the current one. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val claims = credential.idToken?.split('.')?.takeIf { it.size == 3 }?.let { parts ->
            try {
                JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: JSONException) {
                null
            }
        }
        val sub = claims?.optString("sub").orEmpty()
        if (sub.isEmpty()) return Tasks.forException(FirebaseException("The supplied auth credential is malformed."))
        val user = FirebaseUser(sub, isAnonymous = false, displayName = claims?.optString("name")?.takeIf { it.isNotEmpty() })
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
