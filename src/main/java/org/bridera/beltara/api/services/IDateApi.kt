/*
 * Declares one Retrofit suspend GET that fetches the server's current timestamp from
 * /api/v1/current-timestamp.
 */
package org.bridera.beltara.api.services

import retrofit2.http.GET
import org.bridera.beltara.api.response.CurrentTimestampResponse

interface IDateApi {

    @GET("$PATH/current-timestamp")
    suspend fun currentTimestamp(): CurrentTimestampResponse

    private companion object {
        const val PATH = "/api/v1"
    }
}
