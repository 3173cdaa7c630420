/*
 * Declares suspend calls that start a generation or look up tracks by id. Both return a list of
 * TrackResponse, and both take an isMock flag.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.response.tracks.TrackResponse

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
