package app.main

import org.bridera.beltara.models.music.MusicGenerationMode

/**
 * The state of a random or improved lyrics request (LyricsGeneratorStore.lyricsFlow): started,
 * processing, done with its lyrics, or dropped.
 */
sealed interface NavigationRoute {
    data object LyricsGenerationStarted : NavigationRoute

    /** The request is with the server. */
    data object LyricsGenerationCancelled : NavigationRoute

    /**
     * Navigation route carrying the lyrics prompt and the generation mode.
     */
    data class LyricsGenerationSuccess(
        val lyricsPrompt: String,
        val generationMode: MusicGenerationMode,
    ) : NavigationRoute

    data object UnsetValue : NavigationRoute
}
