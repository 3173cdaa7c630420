/*
 * Models a decoded explore listing: a status, a page of tracks and paging details.
 */
package org.cyridex.beltara.api.response.tracks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode, so an absent pages_info yields an all-null PagesInfo rather
 * than null.
 */
@Serializable
data class ExploreResponse(
    var status: Int? = null,
    var data: List<TrackResponse> = emptyList(),
    @SerialName("pages_info") var pagesInfo: PagesInfo? = PagesInfo()
) {

    @Serializable
    data class PagesInfo(
        @SerialName("current_page") var currentPage: Int? = null,
        @SerialName("total_items") var totalItems: Int? = null,
        @SerialName("per_page") var perPage: Int? = null,
        var timestamp: String? = null
    )
}
