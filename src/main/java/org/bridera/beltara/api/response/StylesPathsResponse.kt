/*
 * Holds the list of style path entries found under the serialized key styles.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StylesPathsResponse(
    val styles: List<StylesPathResponse>
)
