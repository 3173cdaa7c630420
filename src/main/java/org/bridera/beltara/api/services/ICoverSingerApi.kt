/*
 * Declares Retrofit suspend endpoints under /api/v1/cover/singer to read, update or delete one
 * singer by id, to page through the current user's singers, and to upload a new one. Only upload
 * takes per-call headers.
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
import org.bridera.beltara.api.request.UpdateSingerRequest
import org.bridera.beltara.api.request.UploadSingerData
import org.bridera.beltara.api.response.singer.SingerListPageResponse
import org.bridera.beltara.api.response.singer.SingerResponse
import org.bridera.beltara.api.response.vocal.StatusResponse

interface ICoverSingerApi {

    /**
     * The same {singer_id} segment addresses get, update and delete, so all three act on one
     * resource URL.
     */
    @GET("$PATH/{singer_id}")
    suspend fun getById(
        @Path("singer_id") singerId: String
    ): SingerResponse

    @PUT("$PATH/{singer_id}")
    suspend fun updateById(
        @Path("singer_id") singerId: String,
        @Body request: UpdateSingerRequest
    ): SingerResponse

    @DELETE("$PATH/{singer_id}")
    suspend fun deleteById(
        @Path("singer_id") singerId: String
    ): StatusResponse

    /**
     * Page and per_page are passed straight through as query parameters, and no bounds or base
     * index are set here.
     */
    @GET("$PATH/user/me")
    suspend fun getNextPage(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): SingerListPageResponse

    /**
     * The unnamed file part must be a prebuilt MultipartBody.Part that carries its own name and
     * content. Retrofit's converter serialises data into a part named data.
     */
    @Multipart
    @POST("$PATH/upload")
    suspend fun upload(
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part,
        @Part("data") data: UploadSingerData,
    ): SingerResponse


    private companion object {
        const val PATH = "/api/v1/cover/singer"
    }
}
