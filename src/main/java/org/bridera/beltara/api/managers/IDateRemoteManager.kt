/*
 * Declares one suspend call that gets the current timestamp wrapped in a RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.CurrentTimestampResponse

interface IDateRemoteManager {
    suspend fun currentTimestamp(): RemoteResult<CurrentTimestampResponse>
}
