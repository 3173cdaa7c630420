/*
 * Runs track generation and track lookup against the AI generation API. Each call is wrapped in
 * makeAuthorizedRequest, then passed through logResponseError, and the RemoteResult comes back to
 * the caller.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.IResponseErrorLogger
import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.request.GenerationRequest
import org.cyridex.beltara.api.response.tracks.TrackResponse
import org.cyridex.beltara.api.services.AiGenerationApi
import org.cyridex.beltara.api.utils.HasAuthorizedRequests
import org.cyridex.beltara.api.utils.HasErrorLog
import org.cyridex.beltara.api.utils.TokenUpdateController

class GenerationRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    override val responseErrorLogger: IResponseErrorLogger,
    private val generationApi: AiGenerationApi,
) : IGenerationRemoteManager,
    HasAuthorizedRequests,
    HasErrorLog {

    /**
     * Builds a new map on each call. When mock is false the map is empty, so no mock header is
     * sent at all, rather than one set to "false".
     */
    private fun headers(
        mock: Boolean,
    ): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        if (mock) {
            headerMap["mock"] = "true"
        }
        return headerMap
    }

    override suspend fun generate(
        request: GenerationRequest,
        isMock: Boolean,
    ): RemoteResult<List<TrackResponse>> {
        return makeAuthorizedRequest {
            generationApi.generate(headers(isMock), request)
        }.logResponseError()
    }

    override suspend fun tracks(
        trackIds: List<String>,
        isMock: Boolean,
    ): RemoteResult<List<TrackResponse>> {
        return makeAuthorizedRequest {
            // The ids go out as one comma-joined string, so ["a","b"] becomes "a,b" and an empty
            // list sends an empty string.
            generationApi.tracks(headers(isMock), trackIds.joinToString(","))
        }.logResponseError()
    }
}
