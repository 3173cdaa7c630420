package app.main

import app.coroutines.CoroutineScopesProvider
import app.ipc.RandomInteractor
import app.flow.StateFlowFactory
import app.repository.LangRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LyricsGeneratorStore(
    private val scopesProvider: CoroutineScopesProvider,
    val randomRepository: RandomInteractor,
    val remoteConfigLyricsRepository: StateFlowFactory,
    private val langRepository: LangRepository
) : LyricsGenerator {

    private var job: Job? = null
    /**
     * Starts in Loading. Consumers read lyricsFlow, which cannot be written to.
     */
    val lyricsState = MutableStateFlow<LyricsGeneratorState>(LyricsGeneratorState.Loading)
    val lyricsFlow = lyricsState.asStateFlow()

    /**
     * Each language emission refreshes the remote config, so the lyric presets follow the current
     * language for as long as the scope lives.
     */
    init {
        scopesProvider.scope().launch {
            langRepository.emit.collect {
                remoteConfigLyricsRepository.updateRemoteConfig()
            }
        }
    }

}
