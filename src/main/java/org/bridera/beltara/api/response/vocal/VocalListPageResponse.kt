/*
 * Models one page of a JSON list response for kotlinx.serialization: entries come from the data
 * key, paging details from pages_info, and absent keys take the defaults.
 */
package org.bridera.beltara.api.response.vocal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

@Serializable
data class VocalListPageResponse(
        val status: Int? = null,
        @SerialName("data")
        val vocalDataList: List<VocalData> = emptyList(),
        @SerialName("pages_info")
        val pagesInfo: PagesInfo? = PagesInfo(),
) {
    /**
     * Fields are mutable and default to null, so partial paging data still decodes.
     */
    @Serializable
    data class PagesInfo(
            @SerialName("current_page")
            var currentPage: Int? = null,
            @SerialName("total_items")
            var totalItems: Int? = null,
            @SerialName("per_page")
            var perPage: Int? = null,
            var timestamp: Instant? = null,
    )
}
