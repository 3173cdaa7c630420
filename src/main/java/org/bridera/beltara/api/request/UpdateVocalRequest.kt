/*
 * Carries a new vocal name, serialized under the JSON key "vocal_name".
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateVocalRequest(
    @SerialName("vocal_name") val vocalName: String
)
