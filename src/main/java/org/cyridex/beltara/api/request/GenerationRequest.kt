/*
 * Serializable body for a generation request; only the two Boolean flags are renamed to snake_case
 * keys, and style may be null.
 */
package org.cyridex.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerationRequest(
    val title: String,
    val prompt: String,
    val tags: String,
    val style: String?,
    @SerialName("is_custom") val isCustom: Boolean,
    @SerialName("make_instrumental") val makeInstrumental: Boolean
)
