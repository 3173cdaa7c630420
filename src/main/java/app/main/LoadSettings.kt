/*
 * Suspend function object taking a CoroutineScope, so it can be passed as a coroutine block; it
 * downloads library files while skipping covers.
 */
package app.main

import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.CoroutineScope

class LoadSettings(private val owner: MusicLibraryCoordinator) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.musicLibraryRepository as MusicRepositoryImpl).downloadFilesSkippingCovers()
    }
}
