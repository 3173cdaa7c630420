/*
 * Serializable request body that sends one push token under the JSON key fcm_token.
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationsTokenRequest(
    @SerialName("fcm_token")
    val token: String
)
