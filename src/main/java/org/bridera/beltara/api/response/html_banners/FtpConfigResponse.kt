/*
 * Deserializes a payload holding two string-keyed maps: banner responses, and rate-review
 * responses read from JSON "rate_reviews".
 */
package org.bridera.beltara.api.response.html_banners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FtpConfigResponse(
    val banners: Map<String, HtmlBannersResponse>,
    @SerialName("rate_reviews") val rateReviews: Map<String, RateReviewResponse>
)
