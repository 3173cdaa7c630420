/*
 * Three request kinds for lyrics; every kind carries its preset, readable without first matching
 * the variant.
 */
package org.bridera.beltara.models.prompts

sealed interface RandomLyricsInput {
    val preset: LyricsPreset

    data class Empty(override val preset: LyricsPreset) : RandomLyricsInput
    data class UserText(override val preset: LyricsPreset, val text: String) : RandomLyricsInput
    data class Paraphrase(override val preset: LyricsPreset, val text: String) : RandomLyricsInput
}
