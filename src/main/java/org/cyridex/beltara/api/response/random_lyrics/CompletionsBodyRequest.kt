/*
 * Serializable body with no defaults, so every field is required when decoding; maxTokens maps to
 * max_tokens.
 */
package org.cyridex.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletionsBodyRequest(
    val messages: List<Message>,
    val model: String,
    @SerialName("max_tokens") val maxTokens: Int,
    val temperature: Float
)
