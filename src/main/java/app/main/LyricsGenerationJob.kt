/*
 * Runs one lyrics generation for a prompt and mode, publishing each stage to the store's
 * lyricsState so that collectors of lyricsFlow can follow it.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.bridera.beltara.models.music.MusicGenerationMode

class LyricsGenerationJob(
    private val owner: LyricsGeneratorStore,
    private val prompt: String,
    private val mode: MusicGenerationMode,
) {
    suspend fun run(scope: CoroutineScope) {
        owner.lyricsState.value = NavigationRoute.LyricsGenerationStarted
        // If the scope is cancelled during this short pause, the job returns before doing any
        // work, leaving the state at LyricsGenerationStarted.
        delay(100)
        if (!scope.isActive) return

        owner.lyricsState.value = NavigationRoute.LyricsGenerationCancelled

        val remoteConfigData = owner.remoteConfigLyricsRepository.lyricsPresets.value

        val lyrics = owner.randomRepository.generateLyrics(
            text = prompt,
            presets = remoteConfigData,
        )

        // If the scope was cancelled while generating, the lyrics are discarded and UnsetValue is
        // published instead.
        owner.lyricsState.value = if (scope.isActive)
            NavigationRoute.LyricsGenerationSuccess(lyrics, mode)
        else NavigationRoute.UnsetValue
    }
}
