/*
 * Tracks whether tutorial music is installed and looks up tutorial music by its parameters. On
 * construction it launches a check in the provider's scope; installState starts as a failure, so
 * that first check always asks the repository to ensure tutorial music and stores the result.
 * Later calls to refreshInstallState repeat this only while the stored state is still a failure,
 * so a success is kept and not requested again.
 */
package app.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.DateRepository
import app.repository.FilesRepository
import app.library.MusicLibraryRepository
import app.domain.TutorialMusicSource
import app.emit.ValueHelpers
import app.repository.TutorialMusicRepository
import app.platform.AppContext
import app.platform.ScopesProvider
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.TutorialParamGenre
import org.bridera.beltara.models.music.TutorialParamTheme
import org.bridera.beltara.models.music.TutorialParamVocal

class StartupViewModel(scopesProvider: ScopesProvider, private val dispatcherProvider: AppContext, val tutorialMusicRepository: TutorialMusicSource, val musicLibraryRepository: MusicLibraryRepository, val filesRepository: FilesRepository, val dateRepository: DateRepository) : StartupInteractor {
    val installState: MutableStateFlow<Result<Unit>> = MutableStateFlow(ValueHelpers.createFailure("install value"))

    init {
        scopesProvider.scope().launch { refreshInstallState() }
    }

    suspend fun refreshInstallState() {
        if (this.installState.value.isFailure) {
            this.installState.emit((this.tutorialMusicRepository as TutorialMusicRepository).ensureTutorialMusic())
        }
    }

    /**
     * Builds a FindTutorialMusic with this view model and the given vocal, genre, theme and
     * description, and invokes it at once.
     */
    override suspend fun getTutorialMusic(
        vocal: TutorialParamVocal,
        genre: TutorialParamGenre,
        theme: TutorialParamTheme,
        description: String,
    ): MusicItem? = FindTutorialMusic(this, vocal, genre, theme, description)()
}
