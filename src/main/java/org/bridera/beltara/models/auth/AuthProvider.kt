/*
 * Maps each sign-in provider between its server id and Firebase provider id.
 */
package org.bridera.beltara.models.auth

enum class AuthProvider(
    val serverProviderId: String,
    val firebaseProviderId: String
) {
    GOOGLE("google", "google.com"),
    FACEBOOK("facebook", "facebook.com"),
    UNKNOWN("unknown", "unknown");

    companion object {
        /**
         * Null or unmatched ids, such as "twitter.com", return UNKNOWN.
         */
        fun valueOfFirebaseProviderId(firebaseProviderId: String?): AuthProvider =
            entries.firstOrNull { it.firebaseProviderId == firebaseProviderId }
                ?: UNKNOWN
    }
}
