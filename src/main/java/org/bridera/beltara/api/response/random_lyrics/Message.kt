/*
 * Serializable role and content pair; both fields are required and have no defaults.
 */
package org.bridera.beltara.api.response.random_lyrics

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val role: String,
    val content: String
)
