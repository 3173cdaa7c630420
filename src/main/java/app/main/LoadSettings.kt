package app.main

import app.repository.MusicRepositoryImpl

/**
 * Calls the repository download that skips covers, not downloadFilesForAllItems.
 */
class LoadSettings(private val owner: MusicLibraryCoordinator) {
    suspend operator fun invoke() {
        (owner.musicLibraryRepository as MusicRepositoryImpl).downloadFilesSkippingCovers()
    }
}
