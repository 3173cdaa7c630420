/*
 * Declares Retrofit suspend endpoints under /api/v2 for paging the user's library and the explore
 * feed. It also covers per-track actions addressed by track id: counting a play, reporting,
 * sharing, deleting and changing privacy. Calls without a return type only signal success or
 * throw.
 */
package org.bridera.beltara.api.services

import kotlinx.datetime.Instant
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.api.response.tracks.MusicPageResponse
import org.bridera.beltara.api.response.tracks.ShareTrackLinkResponse

interface ITracksApi {

    @GET("$PATH/user-library")
    suspend fun userLibrary(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("timestamp") timestamp: Instant?,
        @Query("include_empty_audio") includeEmptyAudio: Boolean
    ): MusicPageResponse

    @GET("$PATH/explore")
    suspend fun explore(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("ordering") ordering: String,
        @Query("timestamp") timestamp: Instant?,
    ): MusicPageResponse

    @PATCH("$PATH/{track_id}/count-play")
    suspend fun updateCountPlay(@Path("track_id") trackId: String)

    @POST("$PATH/{track_id}/report")
    suspend fun reportTrack(@Path("track_id") trackId: String)

    @POST("$PATH/{track_id}/share")
    suspend fun shareTrack(@Path("track_id") trackId: String): ShareTrackLinkResponse

    @DELETE("$PATH/{track_id}")
    suspend fun deleteTrack(@Path("track_id") trackId: String)

    /**
     * Privacy changes go as a PUT with a JSON body. The other track actions send only the id in
     * the path.
     */
    @PUT("$PATH/{track_id}/update-privacy")
    suspend fun updateTrackPrivacy(
        @Path("track_id") trackId: String,
        @Body request: UpdateTrackPrivacyRequest
    )

    private companion object {
        const val PATH = "/api/v2"
    }
}
