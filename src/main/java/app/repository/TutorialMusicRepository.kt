/*
 * Loads tutorial music from the local source and caches it, with every preview pointed at the
 * bundled assets. ensureTutorialMusic loads only while the cache is empty. fetchTutorialMusic
 * reloads every time and logs failures through Timber. Both return only success or failure, and
 * the list itself stays in tutorialMusic.
 */
package app.repository

import app.domain.TutorialMusicSource
import app.errors.TutorialMusicException
import app.tutorial.TutorialMusicLocalDataSource
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.TutorialMusic
import timber.log.Timber

internal class TutorialMusicRepository(
    val tutorialMusicLocalDataSource: TutorialMusicLocalDataSource,
) : TutorialMusicSource {

    /**
     * Stays empty until a load succeeds, so an empty fetched list makes every ensureTutorialMusic
     * call load again.
     */
    var tutorialMusic: List<TutorialMusic> = emptyList()

    // Points every preview at the bundled asset and caches the resulting list.
    private suspend fun loadTutorialMusicFromAssets(
        source: TutorialMusicLocalDataSource
    ): Result<Unit> {
        val result = source.fetchTutorial()
        if (result.isFailure) {
            return Result.failure(
                result.exceptionOrNull() ?: TutorialMusicException("Unknown TutorialMusicException")
            )
        }
        val musicList = result.getOrElse { return Result.failure(it) }
        tutorialMusic = musicList.map { music ->
            music.copy(
                previewUrl = MusicUrl("file:///android_asset/" + "tutorial_music" + "/" + music.previewUrl.value),
                url = MusicUrl(music.url.value)
            )
        }
        return Result.success(Unit)
    }

    override suspend fun fetchTutorialMusic(): Result<Unit> {
        return loadTutorialMusicFromAssets(tutorialMusicLocalDataSource)
            .onFailure { Timber.e(it) }
    }

    override suspend fun ensureTutorialMusic(): Result<Unit> {
        return if (tutorialMusic.isEmpty()) {
            fetchTutorialMusic()
        } else {
            Result.success(Unit)
        }
    }
}
