/*
 * Maps a paged track-list JSON reply onto Kotlin objects: a status code, the tracks and paging
 * details, each under its snake_case key.
 */
package org.bridera.beltara.api.response.tracks

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to defaults: an empty track list, and a PagesInfo whose fields are all null.
 */
@Serializable
data class MusicPageResponse(
    @SerialName("status")
    var status: Int? = null,
    @SerialName("data")
    var data: List<TrackResponse> = listOf(),
    @SerialName("pages_info")
    var pagesInfo: PagesInfo? = PagesInfo()
) {
    /**
     * The timestamp must be ISO-8601 text, which InstantIso8601Serializer turns into an Instant.
     */
    @Serializable
    data class PagesInfo(
        @SerialName("current_page")
        var currentPage: Int? = null,
        @SerialName("total_items")
        var totalItems: Int? = null,
        @SerialName("per_page")
        var perPage: Int? = null,
        @SerialName("timestamp")
        @Serializable(InstantIso8601Serializer::class)
        var timestamp: Instant? = null
    )

}
