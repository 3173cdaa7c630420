package org.bridera.beltara.api.managers

import jg.a_2
import jg.j_2
import jg.y_2
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse

interface IWritelyApiRemoteManager {

    /**
     * The endpoint url and headers are supplied on each call rather than fixed here.
     */
    suspend fun getCompletion(
        @y_2 url: String,
        @j_2 timeOutHeaders: Map<String, String>,
        @a_2 request: CompletionsBodyRequest
    ): RemoteResult<TextCompletionResponse>
}
