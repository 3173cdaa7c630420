/*
 * Describes a paged singer list decoded with kotlinx.serialization: the "data" array fills
 * singerDataList, and "pages_info" fills the nested paging record.
 */
package org.bridera.beltara.api.response.singer

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingerListPageResponse(
    val status: Int? = null,

    @SerialName("data")
    val singerDataList: List<SingerData> = listOf(),

    @SerialName("pages_info")
    val pagesInfo: PagesInfo? = PagesInfo()
) {
    /**
     * A missing "pages_info" key gives an all-null PagesInfo, while an explicit JSON null gives
     * null.
     */
    @Serializable
    data class PagesInfo(
        @SerialName("current_page")
        var currentPage: Int? = null,

        @SerialName("total_items")
        var totalItems: Int? = null,

        @SerialName("per_page")
        var perPage: Int? = null,

        var timestamp: Instant? = null
    )
}
