/*
 * Posts a CompletionsBodyRequest to a full URL given at call time, since there is no fixed path,
 * and returns a TextCompletionResponse; the caller also supplies the headers on each call.
 */
package org.cyridex.beltara.api.services

import Zc.Body
import Zc.HeaderMap
import Zc.POST
import Zc.Url
import org.cyridex.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.cyridex.beltara.api.response.random_lyrics.TextCompletionResponse

interface WritelyApi {

    @POST
    suspend fun getCompletion(
        @Url url: String,
        @HeaderMap timeOutHeaders: Map<String, String>,
        @Body request: CompletionsBodyRequest
    ): TextCompletionResponse
}
