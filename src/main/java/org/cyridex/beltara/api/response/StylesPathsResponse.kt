/*
 * Carries a list of StylesPathResponse records, each with one path, under the key "styles".
 */
package org.cyridex.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StylesPathsResponse(
    val styles: List<StylesPathResponse>,
)
