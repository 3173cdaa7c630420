/*
 * Models a decoded text completion reply with its id, model, creation time, token usage and
 * choices.
 */
package org.cyridex.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to these defaults, and only the String fields accept an explicit null.
 */
@Serializable
data class TextCompletionResponse(
    val id: String? = "",
    @SerialName("object") val typeObject: String? = "",
    val created: Long = 0,
    val model: String? = "",
    val usage: Usage = Usage(),
    val choices: List<Choice> = listOf()
)
