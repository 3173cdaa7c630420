/*
 * Remote auth calls: updating and removing the authorization token, which return nothing, and
 * subscriptions and limits, which return a RemoteResult.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.request.AuthServerRequest
import org.cyridex.beltara.api.response.LimitsStatusResponse

interface IAuthRemoteManager {

    suspend fun updateAuthorizationToken()

    suspend fun removeAuthorizationToken()

    suspend fun subscriptions(
        request: AuthServerRequest,
    ): RemoteResult<Unit>

    suspend fun limits(): RemoteResult<LimitsStatusResponse>
}
