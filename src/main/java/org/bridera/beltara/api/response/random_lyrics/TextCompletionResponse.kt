package org.bridera.beltara.api.response.random_lyrics

import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode; typeObject binds to key "typeObject" literally.
 */
@Serializable
data class TextCompletionResponse(
    val id: String? = "",
    val typeObject: String? = "",
    val created: Long = 0,
    val model: String? = "",
    val usage: Usage = Usage(),
    val choices: List<Choice> = listOf()
)
