/*
 * Declares the suspend calls for authorization: token handling, login and logout, four limit
 * queries and a subscriptions request. Every call except the two token calls returns its outcome
 * as a RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.AuthServerRequest
import org.bridera.beltara.api.request.LoginRequest
import org.bridera.beltara.api.request.LogoutRequest
import org.bridera.beltara.api.response.LimitsStatusResponse
import org.bridera.beltara.api.response.proofs.ProofLimitsResponse
import org.bridera.beltara.api.response.singer.SingerLimitsResponse
import org.bridera.beltara.api.response.vocal.VocalLimitsResponse

interface IAuthRemoteManager {

    /**
     * Unlike the other members, this call and removeAuthorizationToken return no RemoteResult, so
     * callers get no result to inspect.
     */
    suspend fun updateAuthorizationToken()

    suspend fun removeAuthorizationToken()

    /**
     * The RemoteResult carries Unit, so for login, logout and subscriptions only success or
     * failure is reported.
     */
    suspend fun login(request: LoginRequest): RemoteResult<Unit>

    suspend fun logout(request: LogoutRequest): RemoteResult<Unit>

    /**
     * The four limit calls differ only in the response type they decode into.
     */
    suspend fun limits(): RemoteResult<LimitsStatusResponse>

    suspend fun proofLimits(): RemoteResult<ProofLimitsResponse>

    suspend fun singerLimits(): RemoteResult<SingerLimitsResponse>

    suspend fun vocalLimits(): RemoteResult<VocalLimitsResponse>

    suspend fun subscriptions(
        request: AuthServerRequest
    ): RemoteResult<Unit>

}
