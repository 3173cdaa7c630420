package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.IResponseErrorLogger
import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.response.CurrentTimestampResponse
import org.cyridex.beltara.api.services.IDateApi
import org.cyridex.beltara.api.utils.HasAuthorizedRequests
import org.cyridex.beltara.api.utils.HasErrorLog
import org.cyridex.beltara.api.utils.TokenUpdateController

/**
 * The overridden properties are required by HasAuthorizedRequests and HasErrorLog, whose helpers
 * this class calls.
 */
class DateRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    override val responseErrorLogger: IResponseErrorLogger,
    private val dateApi: IDateApi
) : IDateRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun currentTimestamp(): RemoteResult<CurrentTimestampResponse> {
        // Logging is applied to the finished authorized request's result.
        return makeAuthorizedRequest { dateApi.currentTimestamp() }.logResponseError()
    }
}
