/*
 * Declares calls under the separate /api/auth/v1 prefix: one posts an AuthServerRequest to
 * subscriptions/android and reads no body, the other fetches the current limits status.
 */
package org.cyridex.beltara.api.services

import Zc.Body
import Zc.GET
import Zc.POST
import org.cyridex.beltara.api.request.AuthServerRequest
import org.cyridex.beltara.api.response.LimitsStatusResponse

interface IAuthApi {

    @POST("$PATH/subscriptions/android")
    suspend fun subscriptions(
        @Body request: AuthServerRequest
    )

    @GET("$PATH/limits")
    suspend fun limits(): LimitsStatusResponse

    private companion object {
        private const val PATH = "/api/auth/v1"
    }
}
