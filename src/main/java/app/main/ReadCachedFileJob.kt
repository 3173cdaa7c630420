/*
 * Deletes the share directory and everything under it, and does nothing when the data source
 * returns no directory.
 */
package app.main

import kotlinx.coroutines.CoroutineScope

class ReadCachedFileJob(private val owner: MusicGenerationManager) {

        suspend operator fun invoke(scope: CoroutineScope) {
            val shareDir = owner.filesRepository.filesLocalDataSource.getShareDirectory() ?: return
            owner.filesRepository.filesLocalDataSource.deleteRecursively(shareDir.path)
        }
    }
