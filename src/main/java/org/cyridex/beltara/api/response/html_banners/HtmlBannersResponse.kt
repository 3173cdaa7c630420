/*
 * Serializable banner payload with a default option list plus a list of country-specific groups.
 */
package org.cyridex.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersResponse(
    val default: List<GarmeLixOptionResponse>,
    val specific: List<HtmlBannersSpecificResponse>
)
