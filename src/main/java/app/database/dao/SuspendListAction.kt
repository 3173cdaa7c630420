/*
 * Declares suspending reads and a status update for music items for subclasses to implement, plus
 * one non-suspending method that returns a Flow of Int.
 */
package app.database.dao

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.model.MusicItemDb

abstract class SuspendListAction {
    /**
     * Runs an action on a list and resumes through the given continuation.
     */
    abstract suspend fun execute(list: List<MusicItemDb.Status>): List<MusicItemDb>

    abstract suspend fun getAllMusicItems(): List<MusicItemDb>

    abstract suspend fun getMusicItemByRequestId(requestId: String): MusicItemDb?

    abstract suspend fun updateStatus(status: MusicItemDb.Status, requestId: String)

    abstract fun observeMusicItemsCountByPlayStatusAndStatuses(statuses: List<MusicItemDb.Status>): Flow<Int>
}
