/*
 * Serializable request settings for lyrics generation; snake_case JSON keys map to camelCase
 * properties, and only promptSystem is nullable.
 */
package org.bridera.beltara.models.prompts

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
