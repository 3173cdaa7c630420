/*
 * Domain review entry, pairing a banner placement with its campaign kind.
 */
package org.bridera.beltara.models.ratereview

import org.bridera.beltara.models.garmelix.BannerPlacement

data class RateReview(
    val placement: BannerPlacement,
    val campaignType: CampaignType,
)
