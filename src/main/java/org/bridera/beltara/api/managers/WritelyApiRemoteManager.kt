/*
 * Forwards a completion request to WritelyApi and returns the outcome as a RemoteResult. The only
 * logic added is passing the call through the shared makeRequest and logResponseError helpers.
 */
package org.bridera.beltara.api.managers

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse
import org.bridera.beltara.api.services.WritelyApi
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.logResponseError
import org.bridera.beltara.api.utils.makeRequest

class WritelyApiRemoteManager(
    private val writelyApi: WritelyApi,
) : IWritelyApiRemoteManager, HasErrorLog {

    override suspend fun getCompletion(
        @Url url: String,
        @HeaderMap timeOutHeaders: Map<String, String>,
        @Body request: CompletionsBodyRequest
    ): RemoteResult<TextCompletionResponse> {
        // The url, headers and body reach writelyApi unchanged. makeRequest runs the suspend call,
        // and its RemoteResult is then handed to logResponseError, whose return value becomes this
        // method's result.
        val result = makeRequest { writelyApi.getCompletion(url, timeOutHeaders, request) }
        return logResponseError(result)
    }
}
