/*
 * Groups the onboarding, pro and limits banner sets; decoding needs all three keys.
 */
package org.cyridex.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersConfigResponse(
    val onboarding: HtmlBannersResponse,
    val pro: HtmlBannersResponse,
    val limits: HtmlBannersResponse,
)
