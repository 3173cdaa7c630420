package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.bridera.beltara.models.music.MusicItem

/**
 * Run when the server reports a finished track or cover: every stored request still on its way
 * (requested, results saved or downloading) is synced with the server at once.
 */
class GenerationCompletedCoroutine(
    private val owner: MusicGenerationManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val inProgress = listOf(
            MusicItem.Status.REQUEST_SUCCESSFULLY,
            MusicItem.Status.RESULTS_SAVED,
            MusicItem.Status.DOWNLOADING_TRACKS
        )
        owner.musicLibraryRepository.observeMusicItems(includeCovers = true).first()
            .filter { it.status in inProgress }
            .forEach { owner.syncMusicItem(it.requestId) }
    }
}
