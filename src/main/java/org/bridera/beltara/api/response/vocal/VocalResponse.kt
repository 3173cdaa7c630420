/*
 * Holds a single VocalData entry read from the JSON data key; both fields are null when absent.
 */
package org.bridera.beltara.api.response.vocal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VocalResponse(
        val status: Int? = null,
        @SerialName("data")
        val vocalData: VocalData? = null,
)
