/*
 * Pairs a singer name, keyed "singer_name" in JSON, with an integer duration.
 */
package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadSingerData(
    @SerialName("singer_name") val singerName: String,
    val duration: Int
)
