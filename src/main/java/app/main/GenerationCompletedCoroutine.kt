package app.main

import kotlinx.coroutines.CoroutineScope
import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.flow.first

/**
 * Run when the server reports a finished track or cover: every stored request still on its way
 * (requested, results saved or downloading) is synced with the server at once.
 */
class GenerationCompletedCoroutine(
    private val owner: MusicGenerationManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.musicLibraryRepository.observeMusicItems(includeCovers = true).first()
            .filter { it.status in MusicRepositoryImpl.SYNC_STATUSES }
            .forEach { owner.syncMusicItem(it.requestId) }
    }
}
