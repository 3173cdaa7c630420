/*
 * Declares suspending remote calls for vocal records: upload from a local file path with a name
 * and duration, fetch by id, paged listing, and delete or update by id, each wrapped in
 * RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.UpdateVocalRequest
import org.bridera.beltara.api.response.vocal.StatusResponse
import org.bridera.beltara.api.response.vocal.VocalListPageResponse
import org.bridera.beltara.api.response.vocal.VocalResponse

interface IVocalRemoteManager {

    suspend fun upload(vocalName: String, duration: Int, vocalFilePath: String): RemoteResult<VocalResponse>

    /**
     * Calls after upload name their id voiceId, while upload names its inputs vocal.
     */
    suspend fun getById(voiceId: String): RemoteResult<VocalResponse>

    suspend fun getNextPage(page: Int, perPage: Int): RemoteResult<VocalListPageResponse>

    suspend fun deleteById(voiceId: String): RemoteResult<StatusResponse>

    suspend fun updateById(voiceId: String, request: UpdateVocalRequest):  RemoteResult<VocalResponse>

}
