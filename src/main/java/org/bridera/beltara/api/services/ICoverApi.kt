/*
 * Declares two Retrofit suspend POST calls under /api/v1/cover. One sends a URL to the
 * video/validate-url endpoint and the other acknowledges a download. Each takes a JSON body and
 * returns a typed response.
 */
package org.bridera.beltara.api.services

import retrofit2.http.Body
import retrofit2.http.POST
import org.bridera.beltara.api.request.CoverAckDownloadRequest
import org.bridera.beltara.api.request.ValidateUrlRequest
import org.bridera.beltara.api.response.cover.CoverAckDownloadResponse
import org.bridera.beltara.api.response.cover.ValidateUrlResponse

interface ICoverApi {

    @POST("$PATH/video/validate-url")
    suspend fun validateUrl(
        @Body request: ValidateUrlRequest
    ): ValidateUrlResponse

    @POST("$PATH/ack-download")
    suspend fun ackDownload(
        @Body request: CoverAckDownloadRequest
    ): CoverAckDownloadResponse

    private companion object {
        const val PATH = "/api/v1/cover"
    }
}
