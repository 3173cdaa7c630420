/*
 * Request body for a partial profile update in which every field is optional.
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so with default Json settings (encodeDefaults off) any field left
 * null is left out of the JSON.
 */
@Serializable
data class UpdateProfileRequest(
    @SerialName("user_name")
    val username: String? = null,
    @SerialName("fcm_token")
    val fcmToken: String? = null,
    @SerialName("cover_consent_agreed")
    val coverConsentAgree: Boolean? = null,
    @SerialName("email_subscribed")
    val emailSubscribed: Boolean? = null
)
