/*
 * Declares one Retrofit suspend POST whose full target comes from the url argument on each call,
 * because @POST has no path. Headers and a JSON completion body are also supplied per call.
 */
package org.bridera.beltara.api.services

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse

interface WritelyApi {

    @POST
    suspend fun getCompletion(
        @Url url: String,
        @HeaderMap timeOutHeaders: Map<String, String>,
        @Body request: CompletionsBodyRequest
    ): TextCompletionResponse
}
