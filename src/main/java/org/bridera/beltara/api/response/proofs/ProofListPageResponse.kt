/*
 * Models one page of a proof-list reply decoded with kotlinx.serialization, mapping snake_case
 * JSON keys onto the nested ProofData items and PagesInfo.
 */
package org.bridera.beltara.api.response.proofs

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to null, an empty list, or an all-null
 * PagesInfo.
 */
@Serializable
data class ProofListPageResponse(
    val status: Int? = null,
    @SerialName("data") val proofDataList: List<ProofData> = emptyList(),
    @SerialName("pages_info") val pagesInfo: PagesInfo? = PagesInfo()
) {

    @Serializable
    data class ProofData(
        @SerialName("proof_of_creation_id") val id: String? = null,
        @SerialName("suno_track_id") val trackId: String? = null,
        val title: String? = null
    )

    /**
     * timestamp is read from an ISO-8601 string; properties are var, so paging fields stay mutable
     * after decoding.
     */
    @Serializable
    data class PagesInfo(
        @SerialName("current_page") var currentPage: Int? = null,
        @SerialName("total_items") var totalItems: Int? = null,
        @SerialName("per_page") var perPage: Int? = null,
        @Serializable(with = InstantIso8601Serializer::class) var timestamp: Instant? = null
    )
}
