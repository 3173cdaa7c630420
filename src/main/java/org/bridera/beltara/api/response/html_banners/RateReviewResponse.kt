/*
 * Serializable payload with nullable fields, where campaignType maps to the JSON key
 * campaign_type.
 */
package org.bridera.beltara.api.response.html_banners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RateReviewResponse(
    @SerialName("campaign_type") val campaignType: String?,
    val url: String?,
)
