/*
 * Declares suspend operations over the user's singers, so callers must run them in a coroutine.
 * Every operation except syncSingerItems returns a Result, which carries a failure as a value
 * rather than a thrown exception.
 */
package app.singer.data

import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.singer.SingerPage

/** The user's singers: the server's pages and singers, the stored rows and their recordings. */
interface SingerRepository {
    suspend fun fetchSingerItem(id: RecordId): Result<SingerItem>

    suspend fun removeSingerItem(recordId: RecordId): Result<Unit>

    suspend fun deleteSinger(recordId: RecordId): Result<Unit>

    suspend fun getSingers(page: Int): Result<SingerPage>

    suspend fun syncSingerItems(remoteList: List<SingerItem>)

    suspend fun saveRecordFile(file: RecordFile): Result<RecordUrl>

    /**
     * The nullable item lets a call succeed while returning no singer.
     */
    suspend fun createSingerItem(id: RecordId, name: String): Result<SingerItem?>

    suspend fun requestSinger(singerItem: SingerItem): Result<SingerItem>
}
