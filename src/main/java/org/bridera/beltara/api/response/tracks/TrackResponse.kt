/*
 * Decodes one track record from JSON with kotlinx.serialization, with the nested Status enum
 * giving its lifecycle state. Snake_case wire keys map to camelCase properties through
 * @SerialName, and every property except id accepts null.
 */
package org.bridera.beltara.api.response.tracks

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings each key must be present in the input,
 * even when its value is null.
 */
@Serializable
data class TrackResponse(
    val id: String,
    val status: Status?,

    @SerialName("created_at")
    var timestamp: Instant?,

    @SerialName("audio_url")
    val audioUrl: String?,

    @SerialName("image_large_url")
    val imageLargeUrl: String?,

    @SerialName("image_url")
    val imageUrl: String?,

    @SerialName("user_name")
    val userName: String?,
    val title: String?,
    val genre: String?,
    val lyrics: String?,
    val description: String?,

    @SerialName("play_count")
    val playCount: Int?,

    @SerialName("is_public")
    val isPublic: Boolean?,

    @SerialName("is_custom")
    val isCustom: Boolean?,
    val metadata: Metadata?,

    @SerialName("creation_mode")
    val creationMode: String?,
) {

    /**
     * Each constant decodes from its lowercase wire name; under default Json settings any other
     * string fails decoding.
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
        ERROR;
    }
}
