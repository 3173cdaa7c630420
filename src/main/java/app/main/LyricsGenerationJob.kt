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
        owner.lyricsState.value = LyricsGeneratorState.Loading
        delay(100)
        // If the scope was cancelled during the pause, the state stays Loading and no lyrics are
        // requested.
        if (!scope.isActive) return

        owner.lyricsState.value = LyricsGeneratorState.Processing

        val remoteConfigData = owner.remoteConfigLyricsRepository.lyricsPresets.value

        val lyrics = owner.randomRepository.generateLyrics(
            prompt = prompt,
            data = remoteConfigData,
        )

        // If cancelled during generation, the result is dropped and the state is reset to
        // UnsetValue.
        owner.lyricsState.value = if (scope.isActive)
            LyricsGeneratorState.Success(lyrics, mode)
        else LyricsGeneratorState.UnsetValue
    }
}
