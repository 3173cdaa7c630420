/*
 * Declares suspending remote calls for singer records: upload from a local file path with a name
 * and duration, fetch by id, paged listing, and delete or update by id, each wrapped in
 * RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.UpdateSingerRequest
import org.bridera.beltara.api.response.singer.SingerListPageResponse
import org.bridera.beltara.api.response.singer.SingerResponse
import org.bridera.beltara.api.response.vocal.StatusResponse

interface ISingerRemoteManager {

    suspend fun upload(singerName: String, duration: Int, singerFilePath: String): RemoteResult<SingerResponse>

    suspend fun getById(singerId: String): RemoteResult<SingerResponse>

    suspend fun getNextPage(page: Int, perPage: Int): RemoteResult<SingerListPageResponse>

    /**
     * Deletion yields a StatusResponse from the vocal response package, not a SingerResponse.
     */
    suspend fun deleteById(singerId: String): RemoteResult<StatusResponse>

    suspend fun updateById(singerId: String, request: UpdateSingerRequest):  RemoteResult<SingerResponse>

}
