/*
 * Declares Retrofit suspend endpoints under /api/v1/proof-of-creation to request a proof, look one
 * up by proof id or by track id, and page through the current user's proofs. Every call takes a
 * header map from the caller. Both single lookups decode into the same response type as
 * generation.
 */
package org.bridera.beltara.api.services

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import org.bridera.beltara.api.request.GenerateProofRequest
import org.bridera.beltara.api.response.proofs.GenerateProofResponse
import org.bridera.beltara.api.response.proofs.ProofListPageResponse

interface IProofApi {

    @POST("$PATH/generate")
    suspend fun generate(
        @HeaderMap headers: Map<String, String>,
        @Body request: GenerateProofRequest
    ): GenerateProofResponse

    @GET("$PATH/{proof_id}")
    suspend fun get(
        @HeaderMap headers: Map<String, String>,
        @Path("proof_id") proofId: String
    ): GenerateProofResponse

    @GET("$PATH/track/{track_id}")
    suspend fun getByTrackId(
        @HeaderMap headers: Map<String, String>,
        @Path("track_id") trackId: String
    ): GenerateProofResponse

    /**
     * Page number and size are sent as given, and no defaults or limits are applied here.
     */
    @GET("$PATH/user/me")
    suspend fun getNextPage(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): ProofListPageResponse

    private companion object {
        const val PATH = "/api/v1/proof-of-creation"
    }
}
