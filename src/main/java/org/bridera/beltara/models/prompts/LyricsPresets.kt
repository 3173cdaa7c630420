/*
 * Holds three LyricsPreset slots; each is a var, replaceable in place.
 */
package org.bridera.beltara.models.prompts

data class LyricsPresets(
    var empty: LyricsPreset,
    var user: LyricsPreset,
    var gpt: LyricsPreset,
)
