/*
 * Wraps a single path string in a record that kotlinx serialization can encode and decode.
 */
package org.cyridex.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StylesPathResponse(
    val path: String,
)
