/*
 * Decodes a limits status payload in which the available, total and used limits each use the
 * nested ServerLimits shape. Each also carries a status code, a paid flag and a list of c_2
 * entries from the time_range field.
 */
package org.cyridex.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import z9.c_2

@Serializable
data class LimitsStatusResponse(
    val status: Int,
    @SerialName(value = "available_limits") val availableLimits: ServerLimits,
    @SerialName(value = "total_limits") val totalLimits: ServerLimits,
    @SerialName(value = "used_limits") val usedLimits: ServerLimits,
    @SerialName(value = "is_paid") val isPaid: Boolean,
    @SerialName(value = "time_range") val timeRange: List<c_2>,
) {

    /**
     * All three limit fields share this pair of subscription and inapp integer counts.
     */
    @Serializable
    data class ServerLimits(
        val subscription: Int,
        val inapp: Int,
    )
}
