/*
 * Immutable value pairing a keyword and prompt text with an id and integer weight.
 */
package org.bridera.beltara.models

data class InputPrompt(
    val id: Long,
    val weight: Int,
    val keyWord: String,
    val prompt: String
)
