/*
 * Fetches the current timestamp from the date API, running the call through the authorized-request
 * helper and then the error-logging step. The result is returned as a RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.CurrentTimestampResponse
import org.bridera.beltara.api.services.IDateApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.TokenUpdateController

/**
 * The overridden property is required by HasAuthorizedRequests, whose helper this class calls.
 */
class DateRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val dateApi: IDateApi
) : IDateRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun currentTimestamp(): RemoteResult<CurrentTimestampResponse> {
        // The logging step runs on the result of the authorized request, so it sees whatever that
        // helper returned.
        return makeAuthorizedRequest { dateApi.currentTimestamp() }.logResponseError()
    }
}
