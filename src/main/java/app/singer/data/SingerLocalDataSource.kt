package app.singer.data

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.model.SingerItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem

/** The user's singers stored on the device; SingerLocalDataSourceImpl keeps them in the singer table. */
interface SingerLocalDataSource {
    suspend fun getAll(): List<SingerItem>

    suspend fun getSuccessfulItems(): List<SingerItem>

    suspend fun getBySingerId(singerId: String): SingerItem?

    suspend fun updateStatus(singerId: String, status: AudioRecordItem.Status)

    fun getFlow(statuses: List<SingerItemDb.Status>): Flow<List<SingerItem>>

    suspend fun updateUrlRemote(id: RecordId, urlRemote: RecordUrl)

    suspend fun updateOrder(id: RecordId, order: Int)

    suspend fun updateName(id: RecordId, name: String)

    suspend fun updateId(idNew: RecordId, idOld: RecordId)

    suspend fun deleteByRecordId(id: RecordId)

    /** Stores singers not yet kept on the device. */
    suspend fun sync(items: List<SingerItem>)
}
