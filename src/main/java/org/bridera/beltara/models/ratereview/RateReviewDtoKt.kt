/*
 * Converts a possibly null DTO into a RateReview, returning null when the DTO is null or its event
 * name matches no placement.
 */
package org.bridera.beltara.models.ratereview

import org.bridera.beltara.models.garmelix.BannerPlacement

private const val CUSTOM_RAW_CAMPAIGN_TYPE = "custom"
private const val NATIVE_RAW_CAMPAIGN_TYPE = "native"

internal fun RateReviewDto?.toDomain(): RateReview? = this?.let { dto ->
    val url = dto.url
    val campaignType = when {
        dto.rawCampaignType == NATIVE_RAW_CAMPAIGN_TYPE -> {
            CampaignType.Native
        }

        // Custom needs a non-empty url, so "custom" with a null or empty url falls back to None.
        dto.rawCampaignType == CUSTOM_RAW_CAMPAIGN_TYPE && !url.isNullOrEmpty() -> {
            CampaignType.Custom(url = url)
        }

        else -> CampaignType.None
    }

    val placement = BannerPlacement.fromEventName(dto.snEventName) ?: return@let null

    RateReview(
        placement = placement,
        campaignType = campaignType,
    )
}
