/*
 * Describes one vocal audio item decoded from snake_case JSON keys, and every field is nullable
 * and defaults to null when its key is absent.
 */
package org.bridera.beltara.api.response.vocal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VocalData(
    @SerialName("vocal_id")
    val id: String? = null,

    @SerialName("vocal_name")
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
         * The serial name contains a space, so the JSON must carry exactly "in progress" for this
         * constant.
         */
        @SerialName("in progress")
        IN_PROGRESS,

        @SerialName("completed")
        COMPLETED,

        @SerialName("retry")
        RETRY,

        @SerialName("failed")
        FAILED
    }
}
