/*
 * Serializable group pairing a list of country strings with the options that belong to them.
 */
package org.cyridex.beltara.api.response.html_banners

import kotlinx.serialization.Serializable

@Serializable
data class HtmlBannersSpecificResponse(
    val countries: List<String>,
    val options: List<GarmeLixOptionResponse>
)
