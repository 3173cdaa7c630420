package org.bridera.beltara.api.managers

import jg.a_2
import jg.j_2
import jg.y_2
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse
import org.bridera.beltara.api.services.WritelyApi
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.makeRequest

class WritelyApiRemoteManager(
    private val writelyApi: WritelyApi,
) : IWritelyApiRemoteManager, HasErrorLog {

    override suspend fun getCompletion(
        @y_2 url: String,
        @j_2 timeOutHeaders: Map<String, String>,
        @a_2 request: CompletionsBodyRequest
    ): RemoteResult<TextCompletionResponse> {
        // makeRequest wraps the API call, so callers receive a RemoteResult rather than the raw
        // response.
        val result = makeRequest { writelyApi.getCompletion(url, timeOutHeaders, request) }
        // Error results go through the HasErrorLog logging before this result is returned.
        return logResponseError(result)
    }
}
