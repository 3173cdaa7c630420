package app.auth

import com.google.firebase.auth.FirebaseAuth

/** The Firebase Authentication instance the profile and sign-in repositories read the user from. */
class FirebaseAuthWrapper(val auth: FirebaseAuth)
