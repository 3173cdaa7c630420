/*
 * Declares the Retrofit suspend endpoints under /api/v2 that start track generation and look up
 * tracks by id. Both calls send headers chosen by the caller and decode the body as a list of
 * track responses.
 */
package org.bridera.beltara.api.services

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.response.tracks.TrackResponse

interface AiGenerationApi {

    @POST("$PATH/generate")
    suspend fun generate(
        @HeaderMap headers: Map<String, String>,
        @Body request: GenerationRequest
    ): List<TrackResponse>

    @GET("$PATH/tracks/{track_ids}")
    suspend fun tracks(
        @HeaderMap headers: Map<String, String>,
        @Path("track_ids") trackIds: String,
    ): List<TrackResponse>

    private companion object {
        const val PATH = "/api/v2"
    }
}
