/*
 * Remote explore calls: a paged list of popular tracks with page size, ordering and an optional
 * timestamp, and a play-count update for one id.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.request.ExploreTracksOrder
import org.cyridex.beltara.api.response.tracks.ExploreResponse

interface IExploreRemoteManager {
    suspend fun popular(
        page: Int,
        perPage: Int,
        ordering: ExploreTracksOrder,
        timestamp: String?,
    ): RemoteResult<ExploreResponse>

    suspend fun updateCountPlay(
        id: String,
    ): RemoteResult<Unit>
}
