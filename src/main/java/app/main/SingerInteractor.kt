/*
 * Declares the singer operations: loading and saving singers, turning a recording into a singer,
 * and controlling the background sync, with the current brief kept as a StateFlow.
 */
package app.main

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.singer.SingerItemBrief

/** The singers as the push service and the recording screens are handed them: SingerManager. */
interface SingerInteractor {
    suspend fun loadSinger(id: String): Result<Any>

    fun startBackgroundTask()

    fun ensureSyncRunning()

    fun restartSync()

    /**
     * A StateFlow always holds a value, so readers get a brief at once.
     */
    fun getSingerBrief(): StateFlow<SingerItemBrief>

    suspend fun createSingerFromRecord(file: RecordFile): Result<SingerItem>

    suspend fun resetRecord(id: String)

    /**
     * The value may be null even when the Result succeeds.
     */
    suspend fun loadSingerBrief(id: RecordId, name: String): Result<SingerItem?>

    suspend fun saveSinger(item: SingerItem): Result<SingerItem>
}
