/*
 * Serializable pairing of a country string list with a list of GarmeLixOptionResponse entries.
 */
package org.bridera.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersSpecificResponse(
    val countries: List<String>,
    val options: List<GarmeLixOptionResponse>,
)
