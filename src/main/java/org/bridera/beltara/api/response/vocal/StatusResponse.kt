/*
 * Holds one optional integer status that is null when the key is absent.
 */
package org.bridera.beltara.api.response.vocal

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponse(
    val status: Int? = null
)
