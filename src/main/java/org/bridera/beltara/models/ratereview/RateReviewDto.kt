/*
 * Serialized review entry; event name and campaign type come from snake_case keys, and url keeps
 * its own name.
 */
package org.bridera.beltara.models.ratereview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RateReviewDto(
    @SerialName("sn_event_name") val snEventName: String,
    val url: String?,
    @SerialName("campaign_type")
    val rawCampaignType: String?,
)
