/*
 * Describes one track, read from serialized data with eight required string fields.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The image and mp3 paths are read from the snake_case keys path_img and path_mp3, not from their
 * property names.
 */
@Serializable
data class TrackItemResponse(
    val id: String,
    val vocal: String,
    val genre: String,
    val theme: String,
    val name: String,
    val lyrics: String,
    @SerialName("path_img") val pathImg: String,
    @SerialName("path_mp3") val patchMp3: String
)
