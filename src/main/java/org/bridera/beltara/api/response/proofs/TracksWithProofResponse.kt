/*
 * Maps a paged JSON response of proof entries into Kotlin objects with kotlinx.serialization,
 * where the "data" key fills the list and "pages_info" fills the paging details. Every field has a
 * default, so a missing key decodes to null, an empty list or an empty PagesInfo.
 */
package org.bridera.beltara.api.response.proofs

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// These are the data classes to represent the structure of the JSON response

@Serializable
data class TracksWithProofResponse(
    val status: Int? = null,
    @SerialName("data")
    val proofDataList: List<ProofData> = emptyList(),
    @SerialName("pages_info")
    val pagesInfo: PagesInfo? = PagesInfo()
) {
    /**
     * One entry of the "data" array, linking a proof id to a track id and title.
     */
    @Serializable
    data class ProofData(
        @SerialName("proof_of_creation_id")
        val id: String? = null,
        @SerialName("suno_track_id")
        val trackId: String? = null,
        val title: String? = null
    )

    /**
     * Its fields are var, so they can be changed after decoding, and timestamp decodes as an
     * ISO-8601 instant string.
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
