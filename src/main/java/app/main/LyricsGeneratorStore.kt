/*
 * Holds the lyrics generation state and keeps the lyrics configuration in step with the app
 * language. lyricsState is written by LyricsGenerationJob and exposed read-only as lyricsFlow,
 * starting at LyricsGenerationStarted. Its init launches two long-lived collectors in the
 * provider's scope.
 */
package app.main

import app.domain.RandomLyricsProvider
import app.platform.ScopesProvider
import app.repository.AppConfigRepository
import app.repository.LangRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LyricsGeneratorStore(
    val scopeProvider: ScopesProvider,
    val randomRepository: RandomLyricsProvider,
    val remoteConfigLyricsRepository: AppConfigRepository,
    val langRepository: LangRepository
) : LyricsGenerator {

    var generationJob: Job? = null
    val lyricsState = MutableStateFlow<NavigationRoute>(NavigationRoute.LyricsGenerationStarted)
    override val lyricsFlow = lyricsState.asStateFlow()

    init {
        scopeProvider.scope().launch {
            // Each emitted language triggers a fresh remote config update.
            langRepository.langFlow.collect {
                remoteConfigLyricsRepository.updateRemoteConfig()
            }
        }
        // The random lyrics' bundled texts (their offline fallback) are reloaded for each language too.
        scopeProvider.scope().launch { collectSettings(this@LyricsGeneratorStore) }
    }

}
