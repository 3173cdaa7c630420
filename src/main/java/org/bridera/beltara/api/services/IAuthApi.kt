/*
 * Declares Retrofit suspend endpoints for the account service under /api/auth, covering login,
 * logout, the current user's profile, usage limits and Android subscription reporting. Each path
 * is built at compile time from the constants, so changing PATH moves every endpoint. Calls with
 * no declared return type only report success or throw, and ignore any body.
 */
package org.bridera.beltara.api.services

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import org.bridera.beltara.api.request.AuthServerRequest
import org.bridera.beltara.api.request.LoginRequest
import org.bridera.beltara.api.request.LogoutRequest
import org.bridera.beltara.api.request.UpdateProfileRequest
import org.bridera.beltara.api.response.LimitsStatusResponse
import org.bridera.beltara.api.response.ProfileResponse
import org.bridera.beltara.api.response.proofs.ProofLimitsResponse
import org.bridera.beltara.api.response.singer.SingerLimitsResponse
import org.bridera.beltara.api.response.vocal.VocalLimitsResponse

interface IAuthApi {

    @POST("$PATH/users/login")
    suspend fun login(@Body request: LoginRequest)

    @POST("$PATH/users/logout")
    suspend fun logout(@Body request: LogoutRequest)

    /**
     * Profile read, update and delete share one resource, PATH plus PATH_SUB_PROFILE, which
     * resolves to /api/auth/users/me.
     */
    @GET("$PATH$PATH_SUB_PROFILE")
    suspend fun profile(): ProfileResponse

    @PUT("$PATH$PATH_SUB_PROFILE")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): ProfileResponse

    @DELETE("$PATH$PATH_SUB_PROFILE")
    suspend fun deleteProfile()

    /**
     * Limit paths carry their own version segment after PATH, for example /api/auth/v1/limits here
     * and /api/auth/v2/limits/... below.
     */
    @GET("$PATH/v1/limits")
    suspend fun limits(): LimitsStatusResponse

    @GET("$PATH/v2/limits/proof-of-creation")
    suspend fun proofLimits(): ProofLimitsResponse

    @GET("$PATH/v2/limits/vocal")
    suspend fun vocalLimits(): VocalLimitsResponse

    @GET("$PATH/v2/limits/singer")
    suspend fun singerLimits(): SingerLimitsResponse

    @POST("$PATH/v1/subscriptions/android")
    suspend fun subscriptions(@Body request: AuthServerRequest)

    private companion object {
        const val PATH = "/api/auth"
        const val PATH_SUB_PROFILE = "/users/me"
    }
}
