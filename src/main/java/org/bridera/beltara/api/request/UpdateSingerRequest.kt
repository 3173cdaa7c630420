/*
 * Carries a new singer name, serialized under the JSON key "singer_name".
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSingerRequest(
    @SerialName("singer_name") val singerName: String
)
