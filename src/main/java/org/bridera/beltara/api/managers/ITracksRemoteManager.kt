/*
 * Declares suspending remote calls for tracks: paged user-library and explore listings, plus
 * delete, report, share link, privacy update and play-count update by id.
 */
package org.bridera.beltara.api.managers

import kotlinx.datetime.Instant
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.ExploreTracksOrder
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.api.response.tracks.MusicPageResponse
import org.bridera.beltara.api.response.tracks.ShareTrackLinkResponse

interface ITracksRemoteManager {

    /**
     * In both listings timestamp is a nullable Instant, and both return MusicPageResponse;
     * includeEmptyAudio exists only on this library call.
     */
    suspend fun userLibrary(
        page: Int, perPage: Int, timestamp: Instant?, includeEmptyAudio: Boolean
    ): RemoteResult<MusicPageResponse>

    /**
     * Explore takes an ExploreTracksOrder for its ordering in place of the library's
     * includeEmptyAudio flag.
     */
    suspend fun explore(
        page: Int, perPage: Int, ordering: ExploreTracksOrder, timestamp: Instant?
    ): RemoteResult<MusicPageResponse>

    /**
     * Per-id calls return RemoteResult<Unit>, so they report only success or failure; shareMusic
     * is the one per-id call with a payload.
     */
    suspend fun deleteMusic(id: String): RemoteResult<Unit>

    suspend fun reportMusic(id: String): RemoteResult<Unit>

    suspend fun shareMusic(id: String): RemoteResult<ShareTrackLinkResponse>

    suspend fun updateMusicPrivacy(
        id: String, request: UpdateTrackPrivacyRequest
    ): RemoteResult<Unit>

    suspend fun updateCountPlay(id: String): RemoteResult<Unit>

}
