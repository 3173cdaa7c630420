/*
 * Decodes an acknowledgement body; status is left null when the field is missing.
 */
package org.bridera.beltara.api.response.cover

import kotlinx.serialization.Serializable

@Serializable
data class CoverAckDownloadResponse(
    val status: Int? = null,
)
