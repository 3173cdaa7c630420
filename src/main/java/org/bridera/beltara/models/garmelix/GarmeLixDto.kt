/*
 * Wire form of a GarmeLix entry for kotlinx.serialization, with two fields read from snake_case
 * JSON keys.
 */
package org.bridera.beltara.models.garmelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarmeLixDto(
    @SerialName("sn_event_name")
    val snEventName: String,
    val url: String,
    val ratio: Double,
    @SerialName("user_subscription_type")
    val userSubscriptionType: String?,
)
