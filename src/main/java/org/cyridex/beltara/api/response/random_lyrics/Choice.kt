/*
 * Models one decoded result entry; defaults let absent JSON keys decode without error.
 */
package org.cyridex.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Choice(
    val message: Message? = null,
    val index: Int = 0,
    @SerialName("finish_reason") val finishReason: String? = null
)
