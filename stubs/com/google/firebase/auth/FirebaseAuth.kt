/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
 * Anonymous sign-in only: it makes a user with a random uid, whose ID token is a JWT of three
 * dot-separated parts (header, claims with sub and exp, SHA-256 of the first two) that the server
 * stand-in in stubs/ accepts.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also { currentUser = it }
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
