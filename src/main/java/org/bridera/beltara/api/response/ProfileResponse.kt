/*
 * Maps a profile reply nested under a data object, binding the snake_case JSON keys user_name and
 * cover_consent_agreed via SerialName.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse (
    val data: ProfileData
) {
    @Serializable
    data class ProfileData(
        @SerialName("user_name")
        val username: String,
        @SerialName("cover_consent_agreed")
        val coverConsentAgree: Boolean
    )
}
