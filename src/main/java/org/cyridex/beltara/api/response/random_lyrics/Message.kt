/*
 * Pairs role with content; decoding requires both keys present.
 */
package org.cyridex.beltara.api.response.random_lyrics

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val role: String,
    val content: String
)
