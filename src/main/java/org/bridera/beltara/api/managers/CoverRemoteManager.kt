package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.CoverAckDownloadRequest
import org.bridera.beltara.api.request.ValidateUrlRequest
import org.bridera.beltara.api.response.cover.CoverAckDownloadResponse
import org.bridera.beltara.api.response.cover.ValidateUrlResponse
import org.bridera.beltara.api.services.ICoverApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.TokenUpdateController

class CoverRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val coverApi: ICoverApi
) : ICoverRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun validateUrl(request: ValidateUrlRequest): RemoteResult<ValidateUrlResponse> =
        makeAuthorizedRequest { coverApi.validateUrl(request) }.logResponseError()

    override suspend fun ackDownload(request: CoverAckDownloadRequest): RemoteResult<CoverAckDownloadResponse> =
        makeAuthorizedRequest { coverApi.ackDownload(request) }.logResponseError()
}
