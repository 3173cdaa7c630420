/* Stand-in for Firebase Authentication's credential (see FirebaseAuth.kt): a Google ID token. */
package com.google.firebase.auth

class AuthCredential internal constructor(internal val idToken: String?)
