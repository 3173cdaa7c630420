package app.main

import app.database.dao.MusicItemDaoImpl
import app.database.dao.StringUpdateTask
import app.repository.MusicRepositoryImpl

internal class MusicItemsRequestContinuation(private val owner: MusicLibraryCoordinator) {
    suspend operator fun invoke() {
        val bs = (owner.musicLibraryRepository as MusicRepositoryImpl).musicLocalDataSource.getModerationFailedItems()

        // One separate database update per moderation-failed item, not a batch; an empty list does
        // nothing.
        for (musicItem in bs) {
            val requestId = musicItem.requestId
            val dao = (owner.musicLibraryRepository as MusicRepositoryImpl).musicLocalDataSource.musicItemDao as MusicItemDaoImpl
            z4.r_2.y(dao.database, StringUpdateTask(dao, requestId, 0))
        }
    }
}
