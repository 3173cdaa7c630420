/*
 * Serializable request body with messages, model, temperature and a token limit; every field is
 * required, and maxTokens is written as max_tokens.
 */
package org.bridera.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletionsBodyRequest(
    val messages: List<Message>,
    val model: String,
    @SerialName("max_tokens")
    val maxTokens: Int,
    val temperature: Float
)
