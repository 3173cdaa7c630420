/*
 * Refreshes one music item through the owner's repository implementation, using its request id and
 * false, and returns that call's Result unchanged.
 */
package app.main

import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.music.MusicItem

class MusicRequestLambda(
    private val owner: MusicLibraryCoordinator,
    private val item: MusicItem
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        with(owner) {
            return (musicLibraryRepository as MusicRepositoryImpl).refreshMusicItem(item.requestId, false)
        }
    }
}
