/*
 * Serializable request body that sends a push token under the key fcm_token.
 */
package org.cyridex.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationsTokenRequest(
    @SerialName("fcm_token") val token: String
)
