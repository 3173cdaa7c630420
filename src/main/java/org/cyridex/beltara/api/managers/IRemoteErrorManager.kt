/*
 * Maps a RemoteError to a RemoteError of the same type.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult

interface IRemoteErrorManager {
    suspend fun <T> getApiError(error: RemoteResult.RemoteError<T>): RemoteResult.RemoteError<T>
}
