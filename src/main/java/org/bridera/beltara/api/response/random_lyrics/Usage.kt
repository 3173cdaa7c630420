/*
 * Holds token counts mapped from snake_case JSON keys; TextCompletionResponse defaults to an
 * all-zero Usage when "usage" is absent.
 */
package org.bridera.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each count defaults to 0, so an absent key decodes as zero instead of failing.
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
