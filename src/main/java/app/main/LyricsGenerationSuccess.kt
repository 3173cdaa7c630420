package app.main

import org.bridera.beltara.models.music.MusicGenerationMode

/**
 * Navigation route carrying the lyrics prompt and the generation mode.
 */
data class Success(
    val lyricsPrompt: String,
    val generationMode: MusicGenerationMode,
) : NavigationRoute
