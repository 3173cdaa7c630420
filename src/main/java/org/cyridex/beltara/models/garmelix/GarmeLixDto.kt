package org.cyridex.beltara.models.garmelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are snake_case; user_subscription_type has no default value but may hold null.
 */
@Serializable
data class GarmeLixDto(
    @SerialName("url")
    val url: String,
    @SerialName("ratio")
    val ratio: Double,
    @SerialName("sn_event_name")
    val snEventName: String,
    @SerialName("user_subscription_type")
    val userSubscriptionType: String?,
)
