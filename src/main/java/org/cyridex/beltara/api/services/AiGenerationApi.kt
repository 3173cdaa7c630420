/*
 * Declares suspend calls under /api/v2 that start generation and fetch tracks, both returning
 * TrackResponse lists with headers supplied per call.
 */
package org.cyridex.beltara.api.services

import Zc.Body
import Zc.GET
import Zc.HeaderMap
import Zc.POST
import Zc.Path
import org.cyridex.beltara.api.request.GenerationRequest
import org.cyridex.beltara.api.response.tracks.TrackResponse

interface AiGenerationApi {

    @POST("$PATH/generate")
    suspend fun generate(
        @HeaderMap headers: Map<String, String>,
        @Body request: GenerationRequest
    ): List<TrackResponse>

    /**
     * The single trackIds string fills {track_ids} whole, so joining several ids is the caller's
     * job.
     */
    @GET("$PATH/tracks/{track_ids}")
    suspend fun tracks(
        @HeaderMap headers: Map<String, String>,
        @Path("track_ids") trackIds: String,
    ): List<TrackResponse>

    private companion object {
        private const val PATH = "/api/v2"
    }
}
