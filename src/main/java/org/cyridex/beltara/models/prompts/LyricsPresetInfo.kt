/*
 * Serializable lyrics request settings; promptSystem and maxTokens use the snake_case keys
 * prompt_system and max_tokens, and promptSystem may be null.
 */
package org.cyridex.beltara.models.prompts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LyricsPresetInfo(
    val model: String,
    val prompt: String,
    @SerialName("prompt_system") val promptSystem: String?,
    @SerialName("max_tokens") val maxTokens: Int,
    val temperature: Float,
    val timeout: Int,
)
