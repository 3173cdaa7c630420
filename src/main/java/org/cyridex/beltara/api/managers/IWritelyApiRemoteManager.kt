/*
 * One suspend call that fetches a text completion by sending a completions body to a caller-given
 * URL with a header map, and wraps the response in a RemoteResult.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.cyridex.beltara.api.response.random_lyrics.TextCompletionResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface IWritelyApiRemoteManager {

    suspend fun getCompletion(
        @Url url: String,
        @HeaderMap timeOutHeaders: Map<String, String>,
        @Body request: CompletionsBodyRequest,
    ): RemoteResult<TextCompletionResponse>
}
