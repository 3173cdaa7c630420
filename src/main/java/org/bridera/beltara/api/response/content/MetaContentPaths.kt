/*
 * Holds one content path string per kind, decoded by kotlinx.serialization.
 */
package org.bridera.beltara.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required, and promoCards is read from the JSON key promocards.
 */
@Serializable
data class MetaContentPaths(
    val appContent: String,
    val localizations: String,
    @SerialName("promocards") val promoCards: String,
    val sectionPreview: String,
    val categoryPreview: String
)
