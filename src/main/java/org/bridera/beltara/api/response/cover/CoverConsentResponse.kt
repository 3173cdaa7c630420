/*
 * Decodes a consent body; agree has no default, so decoding needs that field present.
 */
package org.bridera.beltara.api.response.cover

import kotlinx.serialization.Serializable

@Serializable
data class CoverConsentResponse(
    val agree: Boolean,
)
