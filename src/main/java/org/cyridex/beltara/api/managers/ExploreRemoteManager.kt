/*
 * Sends explore requests for popular tracks and play-count updates. Each API call is wrapped in
 * the authorized-request helper, and its RemoteResult then passes through error logging. The
 * helper interfaces use the constructor's overridden token controller and logger.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.IResponseErrorLogger
import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.request.ExploreTracksOrder
import org.cyridex.beltara.api.response.tracks.ExploreResponse
import org.cyridex.beltara.api.services.ExploreApi
import org.cyridex.beltara.api.utils.HasAuthorizedRequests
import org.cyridex.beltara.api.utils.HasErrorLog
import org.cyridex.beltara.api.utils.TokenUpdateController

class ExploreRemoteManager constructor(
    override val tokenUpdateController: TokenUpdateController,
    override val responseErrorLogger: IResponseErrorLogger,
    private val exploreApi: ExploreApi
) : IExploreRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun popular(
        page: Int,
        perPage: Int,
        ordering: ExploreTracksOrder,
        timestamp: String?
    ): RemoteResult<ExploreResponse> {
        return makeAuthorizedRequest {
            // The ordering is sent as its value string, and a null timestamp is forwarded
            // unchanged.
            exploreApi.popular(page, perPage, ordering.value, timestamp)
        }.logResponseError()
    }

    override suspend fun updateCountPlay(id: String): RemoteResult<Unit> {
        // The explicit Unit type argument fixes the result as RemoteResult<Unit>.
        return makeAuthorizedRequest<Unit> {
            exploreApi.updateCountPlay(id)
        }.logResponseError()
    }
}
