/*
 * Sends authentication, profile and usage-limit calls to authApi, and wraps each one in the same
 * two layers. Every request method passes its authApi call as a lambda to makeAuthorizedRequest.
 * The RemoteResult that comes back goes through logResponseError before it is returned. The two
 * token methods skip authApi and delegate straight to tokenUpdateController, which the class
 * overrides from one of the interfaces it implements.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.AuthServerRequest
import org.bridera.beltara.api.request.LoginRequest
import org.bridera.beltara.api.request.LogoutRequest
import org.bridera.beltara.api.request.UpdateProfileRequest
import org.bridera.beltara.api.response.LimitsStatusResponse
import org.bridera.beltara.api.response.ProfileResponse
import org.bridera.beltara.api.response.proofs.ProofLimitsResponse
import org.bridera.beltara.api.response.singer.SingerLimitsResponse
import org.bridera.beltara.api.response.vocal.VocalLimitsResponse
import org.bridera.beltara.api.services.IAuthApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.logResponseError
import org.bridera.beltara.api.utils.TokenUpdateController

/**
 * tokenUpdateController is an override, so an inherited interface declares it; authApi stays
 * private to this class.
 */
class AuthRemoteManager(override val tokenUpdateController: TokenUpdateController,
                        private val authApi: IAuthApi): IAuthRemoteManager, IProfileRemoteManager, HasAuthorizedRequests, HasErrorLog {

    /**
     * The authApi call sits inside a lambda, so makeAuthorizedRequest decides when it runs.
     */
    override suspend fun login(request: LoginRequest): RemoteResult<Unit> = logResponseError(
        makeAuthorizedRequest {
            authApi.login(request)
        }
    )

    override suspend fun profile(): RemoteResult<ProfileResponse> = logResponseError(
        makeAuthorizedRequest {
            authApi.profile()
        }
    )


    override suspend fun logout(request: LogoutRequest): RemoteResult<Unit> = logResponseError(
        makeAuthorizedRequest {
            authApi.logout(request)
        }
    )

    /**
     * Passes forceUpdate = true instead of the flag's other value. The method returns nothing, so
     * callers get no result to check.
     */
    override suspend fun updateAuthorizationToken() {
        tokenUpdateController.updateIfNeeded(forceUpdate = true)
    }

    /**
     * Uses the same controller instance that the request methods' helper receives.
     */
    override suspend fun removeAuthorizationToken() {
        tokenUpdateController.removeToken()
    }

    override suspend fun deleteProfile(): RemoteResult<Unit> = logResponseError(
        makeAuthorizedRequest {
            authApi.deleteProfile()
        }
    )


    override suspend fun updateProfile(request: UpdateProfileRequest): RemoteResult<ProfileResponse> = logResponseError(
        makeAuthorizedRequest {
            authApi.updateProfile(request)
        }
    )


    override suspend fun vocalLimits(): RemoteResult<VocalLimitsResponse> = logResponseError(
        makeAuthorizedRequest {
            authApi.vocalLimits()
        }
    )

    override suspend fun proofLimits(): RemoteResult<ProofLimitsResponse> = logResponseError(
        makeAuthorizedRequest {
            authApi.proofLimits()
        }
    )

    override suspend fun singerLimits(): RemoteResult<SingerLimitsResponse> = logResponseError(
        makeAuthorizedRequest {
            authApi.singerLimits()
        }
    )

    override suspend fun limits(): RemoteResult<LimitsStatusResponse> = logResponseError(
        makeAuthorizedRequest {
            authApi.limits()
        }
    )

    /**
     * The Unit payload means a caller learns only whether the call succeeded or failed, not any
     * response body.
     */
    override suspend fun subscriptions(request: AuthServerRequest): RemoteResult<Unit> = logResponseError(
        makeAuthorizedRequest {
            authApi.subscriptions(request)
        }
    )



}
