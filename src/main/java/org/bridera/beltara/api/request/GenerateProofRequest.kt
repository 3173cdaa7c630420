/*
 * Serializes a track id, holder name and country as JSON; userName is sent as "holder_name" and
 * region as "country".
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateProofRequest(
    @SerialName("track_id") val trackId: String,
    @SerialName("holder_name") val userName: String,
    @SerialName("country") val region: String,
)
