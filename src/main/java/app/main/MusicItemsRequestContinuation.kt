/*
 * Takes the items whose moderation failed from the local data source and, for each one, runs a
 * StringUpdateTask keyed by its request id string; with no such items, nothing runs.
 */
package app.main

import androidx.room.CoroutinesRoom
import app.database.dao.MusicItemDao
import app.database.dao.StringUpdateTask
import app.repository.MusicRepositoryImpl
import beltara.coroutines.MusicItemRepository

internal class MusicItemsRequestContinuation(private val owner: MusicLibraryCoordinator) {
    suspend operator fun invoke() {
        val bs = (owner.musicLibraryRepository as MusicRepositoryImpl).musicLocalDataSource.getModerationFailedItems()

        for (musicItem in bs) {
            val requestId = musicItem.requestId
            val dao = ((owner.musicLibraryRepository as MusicRepositoryImpl).musicLocalDataSource as MusicItemRepository).dao as MusicItemDao
            // The true argument makes Room run each item's update in a transaction of its own, one
            // per item.
            CoroutinesRoom.execute(dao.database, true, StringUpdateTask(dao, requestId.value, 0))
        }
    }
}
