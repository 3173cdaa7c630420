/*
 * Decodes the current_timestamp JSON field, keeping the server time as an unparsed string.
 */
package org.cyridex.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentTimestampResponse(
    @SerialName("current_timestamp")
    val currentTimestamp: String,
)
