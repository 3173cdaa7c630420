/*
 * Decodes a body whose JSON key video_id maps to videoId, left null when missing.
 */
package org.bridera.beltara.api.response.cover

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateUrlResponse(
    @SerialName("video_id")
    val videoId: String? = null,
)
