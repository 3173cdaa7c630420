/*
 * Sends track generation and track lookup calls to AiGenerationApi. Each call runs inside
 * makeAuthorizedRequest, which draws on the shared tokenUpdateController, and is then passed
 * through logResponseError. Both calls take their headers from one helper, which adds a mock
 * marker only when asked.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.response.tracks.TrackResponse
import org.bridera.beltara.api.services.AiGenerationApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.TokenUpdateController

internal class GenerationRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val generationApi: AiGenerationApi,
) : IGenerationRemoteManager, HasAuthorizedRequests, HasErrorLog {

    /**
     * Builds a new map on each call. With isMock true it holds the single entry mock=true; with
     * false it holds no entries.
     */
    private fun headers(isMock: Boolean): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (isMock) {
            map.put("mock", "true")
        }
        return map
    }

    override suspend fun generate(
        request: GenerationRequest,
        isMock: Boolean
    ) = makeAuthorizedRequest {
        generationApi.generate(
            headers = headers(isMock),
            request = request,
        )
    }.logResponseError()

    override suspend fun tracks(
        trackIds: List<String>,
        isMock: Boolean,
    ) = makeAuthorizedRequest {
        // The ids go to the API as one comma-joined string, so ["a","b"] is sent as "a,b".
        generationApi.tracks(
            headers = headers(isMock),
            trackIds = trackIds.joinToString(","),
        )
    }.logResponseError()
}
