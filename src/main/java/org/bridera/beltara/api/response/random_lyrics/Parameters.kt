/*
 * Mutable settings holder whose fields all have defaults; only promptSystem can be null.
 */
package org.bridera.beltara.api.response.random_lyrics

data class Parameters(
    var path: String = "",
    var model: String = "",
    var promptSystem: String? = null,
    var prompt: String = "",
    var maxTokens: Int = 0,
    var temperature: Float = 0f,
    var timeout: Int = 0
)
