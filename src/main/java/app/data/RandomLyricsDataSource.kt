package app.data

import org.bridera.beltara.models.prompts.RandomLyricsCompletion
import org.bridera.beltara.models.prompts.RandomLyricsInput

/**
 * Lyrics and descriptions written by the text-completion server from a preset.
 */
interface RandomLyricsDataSource {

    suspend fun generateLyrics(input: RandomLyricsInput): RandomLyricsCompletion
}
