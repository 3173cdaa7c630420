/*
 * Declares calls under /api/v2 that mark a track as played and page through explore tracks sorted
 * by a caller-chosen ordering.
 */
package org.cyridex.beltara.api.services

import Zc.GET
import Zc.PATCH
import Zc.Path
import Zc.Query
import org.cyridex.beltara.api.response.tracks.ExploreResponse

interface ExploreApi {

    @PATCH("$PATH/tracks/{track_id}/count-play")
    suspend fun updateCountPlay(@Path(value = "track_id") trackId: String)

    /**
     * page and per_page pick the window, and timestamp is nullable.
     */
    @GET("$PATH/tracks/explore")
    suspend fun popular(
            @Query(value = "page") page: Int,
            @Query(value = "per_page") perPage: Int,
            @Query(value = "ordering") ordering: String,
            @Query(value = "timestamp") timestamp: String?,
    ): ExploreResponse

    private companion object {
        private const val PATH = "/api/v2"
    }
}
