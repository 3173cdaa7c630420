/*
 * Serializable response that maps the current_timestamp key to currentTimestamp, keeping it as an
 * unparsed String.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentTimestampResponse(
    @SerialName("current_timestamp")
    val currentTimestamp: String
)
