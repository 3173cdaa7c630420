/*
 * Serializable choice entry whose defaults let it decode even when any of its JSON keys are
 * missing.
 */
package org.bridera.beltara.api.response.random_lyrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Choice(
    val message: Message? = null,
    val index: Int = 0,
    @SerialName("finish_reason")
    val finishReason: String? = null
)
