package org.bridera.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode; typeObject binds to key "object".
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
