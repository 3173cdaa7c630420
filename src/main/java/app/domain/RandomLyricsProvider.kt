package app.domain

import org.bridera.beltara.models.prompts.LyricsPresets

/** Random or improved lyrics for a text, from the text-completion server or the bundled texts offline. */
interface RandomLyricsProvider {
    suspend fun generateLyrics(text: String, presets: LyricsPresets): String
}
