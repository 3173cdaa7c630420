/*
 * Provides remote track operations (explore, user library paging, delete, share, privacy update,
 * report and play count) by running each tracksApi call inside makeAuthorizedRequest and passing
 * the result through logResponseError before returning it. Beyond its two constructor dependencies
 * the class holds no state, so its methods are independent and can be called in any order.
 */
package org.bridera.beltara.api.managers

import kotlinx.datetime.Instant
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.ExploreTracksOrder
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.api.response.tracks.MusicPageResponse
import org.bridera.beltara.api.response.tracks.ShareTrackLinkResponse
import org.bridera.beltara.api.services.ITracksApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.TokenUpdateController

/**
 * tokenUpdateController is marked override, so one of the implemented interfaces requires it.
 */
class TracksRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val tracksApi: ITracksApi
) : ITracksRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun explore(
        page: Int,
        perPage: Int,
        ordering: ExploreTracksOrder,
        timestamp: Instant?
    ): RemoteResult<MusicPageResponse> = makeAuthorizedRequest {
        // The API gets ordering's value property rather than the ExploreTracksOrder itself, and a
        // null timestamp is passed on unchanged.
        tracksApi.explore(page, perPage, ordering.value, timestamp)
    }.logResponseError()

    override suspend fun deleteMusic(id: String): RemoteResult<Unit> = makeAuthorizedRequest {
        tracksApi.deleteTrack(id)
    }.logResponseError()

    override suspend fun userLibrary(
        page: Int,
        perPage: Int,
        timestamp: Instant?,
        includeEmptyAudio: Boolean
    ): RemoteResult<MusicPageResponse> = makeAuthorizedRequest {
        // Named arguments keep page and perPage, both Int, from being swapped if the API's
        // parameter order changes.
        tracksApi.userLibrary(
            page = page,
            perPage = perPage,
            timestamp = timestamp,
            includeEmptyAudio = includeEmptyAudio
        )
    }.logResponseError()

    override suspend fun shareMusic(id: String): RemoteResult<ShareTrackLinkResponse> =
        makeAuthorizedRequest {
            tracksApi.shareTrack(id)
        }.logResponseError()

    override suspend fun updateMusicPrivacy(
        id: String,
        request: UpdateTrackPrivacyRequest
    ): RemoteResult<Unit> = makeAuthorizedRequest {
        tracksApi.updateTrackPrivacy(id, request)
    }.logResponseError()

    override suspend fun reportMusic(id: String): RemoteResult<Unit> = makeAuthorizedRequest {
        tracksApi.reportTrack(id)
    }.logResponseError()

    override suspend fun updateCountPlay(id: String): RemoteResult<Unit> = makeAuthorizedRequest {
        // Only the id is sent, so each call reports a single play.
        tracksApi.updateCountPlay(id)
    }.logResponseError()
}
