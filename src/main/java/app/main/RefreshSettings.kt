/*
 * Asks the music library repository to download files for all items.
 */
package app.main

import app.repository.MusicRepositoryImpl

class RefreshSettings(private val owner: MusicLibraryCoordinator) {
    suspend operator fun invoke() {
        (owner.musicLibraryRepository as MusicRepositoryImpl).downloadFilesForAllItems()
    }
}
