/*
 * Generates tracks from a request or fetches them by id. Both take an isMock flag and return a
 * RemoteResult holding a track list.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.request.GenerationRequest
import org.cyridex.beltara.api.response.tracks.TrackResponse

interface IGenerationRemoteManager {
    suspend fun generate(
        request: GenerationRequest,
        isMock: Boolean,
    ): RemoteResult<List<TrackResponse>>

    suspend fun tracks(
        trackIds: List<String>,
        isMock: Boolean,
    ): RemoteResult<List<TrackResponse>>
}
