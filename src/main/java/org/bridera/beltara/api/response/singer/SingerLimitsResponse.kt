/*
 * Decodes a singer quota reply: total, used and available have no defaults and must appear in the
 * JSON, while status and timeRange may be absent.
 */
package org.bridera.beltara.api.response.singer

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingerLimitsResponse(
    @SerialName("status")
    val status: Int? = null,

    @SerialName("total")
    val total: Int,

    @SerialName("used")
    val used: Int,

    @SerialName("available")
    val available: Int,

    @SerialName("time_range")
    val timeRange: List<Instant>? = null
)
