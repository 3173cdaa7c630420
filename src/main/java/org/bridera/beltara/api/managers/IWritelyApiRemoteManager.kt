/*
 * Declares one suspending completion call with Retrofit annotations: a full target URL, a header
 * map and a CompletionsBodyRequest body. It returns TextCompletionResponse wrapped in
 * RemoteResult.
 */
package org.bridera.beltara.api.managers

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse

interface IWritelyApiRemoteManager {

    suspend fun getCompletion(
        @Url url: String,
        @HeaderMap timeOutHeaders: Map<String, String>,
        @Body request: CompletionsBodyRequest
    ): RemoteResult<TextCompletionResponse>
}
