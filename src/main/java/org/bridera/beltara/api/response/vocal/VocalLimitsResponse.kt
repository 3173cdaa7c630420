/*
 * Decodes a payload of total, used and available counts, plus an optional status and time range.
 */
package org.bridera.beltara.api.response.vocal

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without total, used or available, while a missing status or time_range becomes
 * null.
 */
@Serializable
data class VocalLimitsResponse(
    val status: Int? = null,
    val total: Int,
    val used: Int,
    val available: Int,
    @SerialName("time_range")
    val timeRange: List<Instant>? = null
)
