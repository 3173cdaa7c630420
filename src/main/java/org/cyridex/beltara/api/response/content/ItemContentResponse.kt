/*
 * Serializable item entry with an id, a preview and a premium type.
 */
package org.cyridex.beltara.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.cyridex.beltara.api.response.PremiumType

@Serializable
data class ItemContentResponse(
    val id: String,
    val preview: String,
    val premiumType: PremiumType,
    @SerialName("unique_id") val uniqueId: String? = null,
)
