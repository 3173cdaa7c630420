/* Stand-in for Firebase Authentication's user (see FirebaseAuth.kt). */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.MessageDigest
import java.util.Base64

class FirebaseUser(val uid: String, val isAnonymous: Boolean = true, val displayName: String? = null) {

    private var idToken: GetTokenResult? = null

    /** A token lives one hour; forceRefresh or expiry makes a new one. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val cached = idToken
        if (!forceRefresh && cached != null && cached.expirationTimestamp > now) {
            return Tasks.forResult(cached)
        }
        val exp = now + TOKEN_LIFETIME_SECONDS
        val header = encode("""{"alg":"SHA256","typ":"JWT"}""".toByteArray())
        val claims = encode("""{"sub":"$uid","user_id":"$uid","iat":$now,"exp":$exp}""".toByteArray())
        // Unlike Firebase, whose servers sign ID tokens with RS256, this stub builds them locally,
        // its third part a bare SHA-256 digest.
        val signature = encode(MessageDigest.getInstance("SHA-256").digest("$header.$claims".toByteArray()))
        return Tasks.forResult(GetTokenResult("$header.$claims.$signature", exp).also { idToken = it })
    }

    private fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private companion object {
        const val TOKEN_LIFETIME_SECONDS = 3600L
    }
}
