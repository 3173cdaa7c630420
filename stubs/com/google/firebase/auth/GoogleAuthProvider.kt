/* Stand-in for Firebase Authentication's Google provider (see FirebaseAuth.kt). */
package com.google.firebase.auth

object GoogleAuthProvider {

    /** Only the Google ID token is used; the access token is not. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}
