/*
 * Holds one singer audio entry decoded by kotlinx.serialization from snake_case keys; every
 * property defaults to null, so JSON that lacks any of these keys still decodes.
 */
package org.bridera.beltara.api.response.singer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingerData(
    @SerialName("singer_id")
    val id: String? = null,

    @SerialName("singer_name")
    val name: String? = null,

    @SerialName("audio_url")
    val url: String? = null,

    @SerialName("duration")
    val duration: Int? = null,

    @SerialName("size_bytes")
    val sizeBytes: Long? = null,

    @SerialName("status")
    val status: Status? = null
) {
    @Serializable
    enum class Status {
        @SerialName("pending")
        PENDING,

        /**
         * The wire value is "in progress", with a space rather than an underscore, so the JSON
         * text must match that spelling.
         */
        @SerialName("in progress")
        IN_PROGRESS,

        @SerialName("completed")
        COMPLETED,

        @SerialName("retry")
        RETRY,

        @SerialName("failed")
        FAILED,
    }
}
