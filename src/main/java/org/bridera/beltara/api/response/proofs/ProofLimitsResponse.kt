/*
 * Decodes proof quota counts. Total, used and available are required, while status and the
 * "time_range" instant list may be absent.
 */
package org.bridera.beltara.api.response.proofs

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProofLimitsResponse(
    val status: Int? = null,
    val total: Int,
    val used: Int,
    val available: Int,
    @SerialName(value = "time_range")
    val timeRange: List<Instant>? = null
)
