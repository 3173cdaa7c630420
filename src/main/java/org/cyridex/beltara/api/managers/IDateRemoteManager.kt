/*
 * A single suspend call that fetches the current timestamp as a RemoteResult.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.response.CurrentTimestampResponse

interface IDateRemoteManager {
    suspend fun currentTimestamp(): RemoteResult<CurrentTimestampResponse>
}
