/*
 * Serializable request body for a generation call; every field is nullable, so each may be null.
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id fields and both flags use snake_case JSON keys; prompt, title, tags and style keep their
 * property names.
 */
@Serializable
data class GenerationRequest(
    val prompt: String?,
    val title: String?,
    val tags: String?,
    val style: String?,
    @SerialName("vocal_id") val vocalId: String?,
    @SerialName("singer_id") val singerId: String?,
    @SerialName("video_id") val videoId: String?,
    @SerialName("is_custom") val isCustom: Boolean?,
    @SerialName("make_instrumental") val makeInstrumental: Boolean?,
)
