/*
 * Declares one suspend call under /api/v1 that fetches the server's current timestamp as a
 * CurrentTimestampResponse.
 */
package org.cyridex.beltara.api.services

import Zc.GET
import org.cyridex.beltara.api.response.CurrentTimestampResponse

interface IDateApi {

    @GET("$PATH/current-timestamp")
    suspend fun currentTimestamp(): CurrentTimestampResponse

    private companion object {
        private const val PATH = "/api/v1"
    }
}
