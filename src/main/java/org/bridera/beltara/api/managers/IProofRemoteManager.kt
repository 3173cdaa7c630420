/*
 * Declares suspending remote calls for proofs: a paged listing, generation from a
 * GenerateProofRequest, and lookup by proof id or by track id, each wrapped in RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerateProofRequest
import org.bridera.beltara.api.response.proofs.GenerateProofResponse
import org.bridera.beltara.api.response.proofs.ProofListPageResponse

interface IProofRemoteManager {

    /**
     * Each method here defaults isMock to false, so a caller that omits it passes false.
     */
    suspend fun getNextPage(
        page: Int, perPage: Int, isMock: Boolean = false
    ): RemoteResult<ProofListPageResponse>

    suspend fun generate(
        request: GenerateProofRequest,
        isMock: Boolean = false,
    ): RemoteResult<GenerateProofResponse>

    suspend fun get(proofId: String, isMock: Boolean = false): RemoteResult<GenerateProofResponse>

    suspend fun getByTrackId(trackId: String, isMock: Boolean = false): RemoteResult<GenerateProofResponse>
}
