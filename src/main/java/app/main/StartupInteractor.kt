package app.main

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.TutorialParamGenre
import org.bridera.beltara.models.music.TutorialParamTheme
import org.bridera.beltara.models.music.TutorialParamVocal

/** The tutorial's tracks: StartupViewModel loads them at the start and hands out the one a tutorial's choices name. */
interface StartupInteractor {
    /** The bundled track for the three choices, stored in the library; null when none matches. */
    suspend fun getTutorialMusic(
        vocal: TutorialParamVocal,
        genre: TutorialParamGenre,
        theme: TutorialParamTheme,
        description: String,
    ): MusicItem?
}
