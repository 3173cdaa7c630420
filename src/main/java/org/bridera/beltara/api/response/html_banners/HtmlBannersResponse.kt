/*
 * Serializable payload holding default options plus a list of HtmlBannersSpecificResponse entries.
 */
package org.bridera.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersResponse(
    val default: List<GarmeLixOptionResponse>,
    val specific: List<HtmlBannersSpecificResponse>,
)
