package tutorial

import org.bridera.beltara.models.music.TutorialParamGenre
import org.bridera.beltara.models.music.TutorialParamTheme
import org.bridera.beltara.models.music.TutorialParamVocal

/**
 * Loads the tutorial music item for the chosen vocal, genre and theme and stores it in the view model.
 */
class FetchTutorialMusicItem(
    private val savedViewModel: TutorialViewModel,
    private val vocal: String,
    private val genre: String,
    private val theme: String,
    private val step: TutorialStep,
) {
    /**
     * The step's description is sent along with the three chosen values. The result replaces any
     * item stored earlier.
     */
    suspend operator fun invoke() {
        val it = savedViewModel.tutorialInteractor.getTutorialMusic(
            TutorialParamVocal(vocal),
            TutorialParamGenre(genre),
            TutorialParamTheme(theme),
            step.description,
        )
        savedViewModel.tutorialMusicItem = it
    }
}
