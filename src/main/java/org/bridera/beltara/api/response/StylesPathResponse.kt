/*
 * Serializable holder for one string under the JSON key path.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StylesPathResponse (
    val path: String
)
