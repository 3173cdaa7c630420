/*
 * Declares Retrofit suspend endpoints under /api/v1/vocal that mirror the singer API. They get,
 * update or delete one vocal by voice id, page through the current user's vocals, and upload a new
 * one. Delete returns the same StatusResponse type as singer deletion.
 */
package org.bridera.beltara.api.services

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.MultipartBody
import org.bridera.beltara.api.request.UpdateVocalRequest
import org.bridera.beltara.api.request.UploadVocalData
import org.bridera.beltara.api.response.vocal.StatusResponse
import org.bridera.beltara.api.response.vocal.VocalListPageResponse
import org.bridera.beltara.api.response.vocal.VocalResponse

interface IVocalApi {

    @GET("$PATH/{voice_id}")
    suspend fun getById(
        @Path("voice_id") voiceId: String
    ): VocalResponse

    @PUT("$PATH/{voice_id}")
    suspend fun updateById(
        @Path("voice_id") voiceId: String,
        @Body request: UpdateVocalRequest
    ): VocalResponse

    @DELETE("$PATH/{voice_id}")
    suspend fun deleteById(
        @Path("voice_id") voiceId: String
    ): StatusResponse

    /**
     * Paging values go out unchanged as the page and per_page query parameters.
     */
    @GET("$PATH/user/me")
    suspend fun getNextPage(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): VocalListPageResponse

    /**
     * Upload sends the file as a ready-built part plus a data part converted by Retrofit. Only
     * this call carries per-call headers.
     */
    @Multipart
    @POST("$PATH/upload")
    suspend fun upload(
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part,
        @Part("data") data: UploadVocalData,
    ): VocalResponse


    private companion object {
        const val PATH = "/api/v1/vocal"
    }
}
