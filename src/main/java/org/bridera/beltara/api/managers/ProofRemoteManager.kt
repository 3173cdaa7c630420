/*
 * Wraps proof API calls. Each call builds fresh headers from its mock flag, runs the API call as a
 * lambda inside makeAuthorizedRequest, and passes that result through logResponseError. The class
 * holds only its two constructor values.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerateProofRequest
import org.bridera.beltara.api.response.proofs.GenerateProofResponse
import org.bridera.beltara.api.response.proofs.ProofListPageResponse
import org.bridera.beltara.api.services.IProofApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.logResponseError
import org.bridera.beltara.api.utils.TokenUpdateController

/**
 * tokenUpdateController overrides an inherited property, and this class never reads it directly.
 */
class ProofRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val proofApi: IProofApi
) : IProofRemoteManager, HasAuthorizedRequests, HasErrorLog {

    // Request headers; adds "mock: true" when mock data is requested
    private fun headers(mock: Boolean): MutableMap<String, String> {
        // A new map on each call keeps one request's mock header out of another. With mock false,
        // the map is sent empty.
        val map = mutableMapOf<String, String>()
        if (mock) {
            map["mock"] = "true"
        }
        return map
    }

    /**
     * The API call runs inside makeAuthorizedRequest's lambda, not before it.
     */
    override suspend fun generate(request: GenerateProofRequest, isMock: Boolean): RemoteResult<GenerateProofResponse> =
        logResponseError(makeAuthorizedRequest { proofApi.generate(headers(isMock), request) })

    override suspend fun get(proofId: String, isMock: Boolean): RemoteResult<GenerateProofResponse> =
        logResponseError(makeAuthorizedRequest { proofApi.get(headers(isMock), proofId) })

    override suspend fun getByTrackId(trackId: String, isMock: Boolean): RemoteResult<GenerateProofResponse> =
        logResponseError(makeAuthorizedRequest { proofApi.getByTrackId(headers(isMock), trackId) })

    /**
     * page and perPage are passed on unchecked, so zero or negative values reach the API as given.
     */
    override suspend fun getNextPage(page: Int, perPage: Int, isMock: Boolean): RemoteResult<ProofListPageResponse> =
        logResponseError(makeAuthorizedRequest { proofApi.getNextPage(headers(isMock), page, perPage) })
}
