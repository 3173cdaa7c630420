package app.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.DateRepository
import app.repository.FilesRepository
import app.repository.MusicLibraryRepository
import app.repository.TutorialMusicSource
import app.emit.ValueHelpers
import app.repository.TutorialMusicRepository
import app.coroutines.AppContext
import app.coroutines.CoroutineScopesProvider

class StartupViewModel(scopesProvider: CoroutineScopesProvider, private val dispatcherProvider: AppContext, private val tutorialMusicRepository: TutorialMusicSource, private val musicLibraryRepository: MusicLibraryRepository, private val filesRepository: FilesRepository, private val dateRepository: DateRepository) : StartupInteractor {
    /**
     * Seeded with a failure so the first refreshInstallState call always runs ensureTutorialMusic.
     */
    val installState: MutableStateFlow<Result<Unit>> = MutableStateFlow(ValueHelpers.createFailure("install value"))

    init {
        scopesProvider.scope().launch { refreshInstallState() }
    }

    private suspend fun refreshInstallState() {
        // A successful result is never replaced; only a failure triggers another ensure attempt.
        if (this.installState.value.isFailure) {
            this.installState.emit((this.tutorialMusicRepository as TutorialMusicRepository).ensureTutorialMusic())
        }
    }
}
