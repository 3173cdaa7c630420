package org.bridera.beltara.models

import org.bridera.beltara.models.garmelix.GarmeLixDto
import org.bridera.beltara.models.ratereview.RateReviewDto

/**
 * Represents the FTP configuration.
 *
 * @property banners The list of banners.
 * @property rateReviews The list of rate and reviews.
 */
data class FtpConfig(
    val banners: List<GarmeLixDto>,
    val rateReviews: List<RateReviewDto>
)
