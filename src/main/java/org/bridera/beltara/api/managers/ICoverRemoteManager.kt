/*
 * Declares two suspend calls for covers. One sends a ValidateUrlRequest and returns a
 * ValidateUrlResponse. The other acknowledges a download with a CoverAckDownloadRequest and
 * returns a CoverAckDownloadResponse.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.CoverAckDownloadRequest
import org.bridera.beltara.api.request.ValidateUrlRequest
import org.bridera.beltara.api.response.cover.CoverAckDownloadResponse
import org.bridera.beltara.api.response.cover.ValidateUrlResponse

interface ICoverRemoteManager {

    suspend fun validateUrl(
        request: ValidateUrlRequest,
    ): RemoteResult<ValidateUrlResponse>

    suspend fun ackDownload(
        request: CoverAckDownloadRequest,
    ): RemoteResult<CoverAckDownloadResponse>

}
