package org.bridera.beltara.api.utils

import java.net.HttpURLConnection
import org.bridera.beltara.api.model.RemoteResult

interface HasAuthorizedRequests {
    val tokenUpdateController: TokenUpdateController

    /**
     * Makes authorized request to remote server
     * Updates token if needed first; on unauthorized error forces token update and tries to do request one more time.
     *
     * @param forceUpdate - force token update before first request try.
     * @param request - actual request, request is called twice if first call error is because of unauthorized access.
     */
    suspend fun <T : Any> makeAuthorizedRequest(forceUpdate: Boolean = false, request: suspend () -> T): RemoteResult<T> {
        // If the token update fails, the request is skipped and that failure is returned as the
        // result.
        val tokenUpdateException = tokenUpdateController.updateIfNeeded(forceUpdate).exceptionOrNull()
        val result: RemoteResult<T> = if(tokenUpdateException != null) {
             tokenUpdateException.asRemoteResult()
        } else {
            makeRequest { request() }
        }

        // The forceUpdate check caps this at one retry: the retry passes true, so a second 401 is
        // returned as is.
        return if(result is RemoteResult.RemoteError && result.code == HttpURLConnection.HTTP_UNAUTHORIZED && !forceUpdate) {
            // Force token update and request one more time, but only if first call was unauthorized error
            makeAuthorizedRequest(true, request)
        } else {
            result
        }
    }
}
