/*
 * Token counts for one completion reply, mapped from snake_case JSON keys.
 */
package org.cyridex.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each count is 0 when its key is absent.
 */
@Serializable
data class Usage(
    @SerialName("prompt_tokens")
    var promptTokens: Int = 0,
    @SerialName("completion_tokens")
    var completionTokens: Int = 0,
    @SerialName("total_tokens")
    var totalTokens: Int = 0
)
