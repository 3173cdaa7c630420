/*
 * Serializable content item carrying an id, a preview string and a premium type.
 */
package org.bridera.beltara.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.bridera.beltara.api.response.PremiumType

/**
 * The JSON key unique_id maps to uniqueId, and becomes null when absent.
 */
@Serializable
internal data class ItemContentResponse(
    val id: String,
    val preview: String,
    val premiumType: PremiumType,
    @SerialName("unique_id") val uniqueId: String? = null
)
