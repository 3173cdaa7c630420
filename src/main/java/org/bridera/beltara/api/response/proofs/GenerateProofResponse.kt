/*
 * Decodes a proof-generation reply: an optional numeric status plus a nested record, read from the
 * JSON key "data", holding the proof id, its processing state and a download URL. Every field
 * defaults to null, so absent keys still decode.
 */
package org.bridera.beltara.api.response.proofs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateProofResponse(
    val status: Int? = null,
    @SerialName(value = "data")
    val proofData: ProofData? = null
) {

    @Serializable
    data class ProofData(
        @SerialName(value = "proof_of_creation_id")
        val id: String? = null,
        val status: Status? = null,
        @SerialName(value = "download_url")
        val url: String? = null,
    ) {
        @Serializable
        enum class Status {
            @SerialName("pending")
            PENDING,
            /**
             * The wire value contains a space, so it must match "in progress" exactly or decoding
             * fails.
             */
            @SerialName("in progress")
            IN_PROGRESS,
            @SerialName("completed")
            COMPLETED,
            @SerialName("retry")
            RETRY,
            @SerialName("failed")
            FAILED,
        }
    }
}
