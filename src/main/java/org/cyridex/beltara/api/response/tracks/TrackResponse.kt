/*
 * Describes one track as decoded from JSON with kotlinx.serialization. SerialName maps the
 * snake_case keys onto camelCase properties, and the status string is mapped onto a fixed set of
 * enum constants.
 */
package org.cyridex.beltara.api.response.tracks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackResponse(
    val id: String,

    val status: Status?,

    @SerialName("audio_url")
    val audioUrl: String?,

    @SerialName("image_large_url")
    val imageLargeUrl: String?,

    @SerialName("image_url")
    val imageUrl: String?,

    val title: String?,
    val genre: String?,
    val description: String?,
    val lyrics: String?,

    @SerialName("user_name")
    val userName: String?,

    @SerialName("play_count")
    val playCount: Int?,

    val metadata: Metadata?,
) {
    /**
     * Each constant decodes from its lowercase SerialName. Under default Json settings, any other
     * status string makes decoding fail rather than fall back to UNKNOWN.
     */
    @Serializable
    enum class Status {
        @SerialName("unknown")
        UNKNOWN,

        @SerialName("submitted")
        SUBMITTED,

        @SerialName("queued")
        QUEUED,

        @SerialName("streaming")
        STREAMING,

        @SerialName("complete")
        COMPLETE,

        @SerialName("error")
        ERROR,
    }
}
