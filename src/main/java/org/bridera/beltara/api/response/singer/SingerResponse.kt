/*
 * Wraps one singer's "data" object with a status, and both are null when absent.
 */
package org.bridera.beltara.api.response.singer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingerResponse(
    val status: Int? = null,

    @SerialName("data")
    val singerData: SingerData? = null
)
