/*
 * Runs a request after letting tokenUpdateController refresh the token; a failed refresh becomes
 * the result without sending the request.
 */
package org.cyridex.beltara.api.utils

import org.cyridex.beltara.api.model.RemoteResult

internal interface HasAuthorizedRequests {

  val tokenUpdateController: TokenUpdateController

  suspend fun <T> makeAuthorizedRequest(
    forceUpdate: Boolean = false,
    request: suspend () -> T,
  ): RemoteResult<T> {
    val tokenUpdateError = tokenUpdateController
      .updateIfNeeded(forceUpdate)
      .exceptionOrNull()

    val result = tokenUpdateError
      ?.asRemoteResult()
      ?: makeRequest { request() }

    // The forceUpdate check limits the retry to one: a 401 after a forced refresh is returned as
    // is.
    val isInvalidToken = result is RemoteResult.RemoteError &&
      result.code == 401 &&
      !forceUpdate
    return if (isInvalidToken) {
      makeAuthorizedRequest(forceUpdate = true, request)
    } else {
      result
    }
  }
}
