package app.tutorial

import org.bridera.beltara.models.music.TutorialMusic

/** The tutorial tracks bundled under assets/tutorial_music; TutorialMusicSource is it. */
interface TutorialMusicLocalDataSource {
    /** The tracks that tutorial_music/info.json lists, their file paths as written there. */
    suspend fun fetchTutorial(): Result<List<TutorialMusic>>
}
