/*
 * Models a limits-status reply decoded by kotlinx.serialization, where the available, total and
 * used counts share one nested three-bucket type.
 */
package org.bridera.beltara.api.response

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LimitsStatusResponse(
    val status: Int,
    @SerialName("available_limits") val availableLimits: ServerLimits,
    @SerialName("total_limits") val totalLimits: ServerLimits,
    @SerialName("used_limits") val usedLimits: ServerLimits,
    @SerialName("is_paid") val isPaid: Boolean,
    @SerialName("time_range") val timeRange: List<Instant>
) {
    @Serializable
    data class ServerLimits(
        val subscription: Int,
        val inapp: Int,
        val bonus: Int
    )
}
