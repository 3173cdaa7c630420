/*
 * Extends MusicItemDao with its reads and writes, each acquiring a RoomSQLiteQuery or building a
 * task object and running it through CoroutinesRoom on the DAO's database. Reads return Flows that
 * query again whenever either table in MUSIC_TABLES changes, so a proof change also re-emits the
 * music rows; writes run as suspending executes inside a transaction. The URL updates share
 * PairUpdateTask with the same arguments and differ only in the integer code each passes.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.database.model.MusicItemWithProof
import org.bridera.beltara.database.model.ProofItemDb

// The music item DAO's queries and updates, over its statements and callables.

private val MUSIC_TABLES = arrayOf(ProofItemDb.TABLE_NAME, MusicItemDb.TABLE_NAME)

@Suppress("UNCHECKED_CAST")
fun MusicItemDao.observeByRequestId(requestId: String): Flow<MusicItemWithProof?> {
    // The 1 is the count of bind arguments and must match the single placeholder; bind indexes
    // start at 1.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM MusicItemDb WHERE requestId = ?", 1)
    query.bindString(1, requestId)
    return CoroutinesRoom.createFlow(database, true, MUSIC_TABLES, MusicItemWithProofFirstCall(this, query) as Callable<MusicItemWithProof?>)
}

/** The rows whose status is none of hiddenStatuses, newest first; covers only when includeCovers. */
@Suppress("UNCHECKED_CAST")
fun MusicItemDao.observeWithout(hiddenStatuses: List<MusicItemDb.Status>, includeCovers: Boolean): Flow<List<MusicItemWithProof>> {
    val sql = StringBuilder("SELECT * FROM MusicItemDb WHERE status NOT IN (")
    // With an empty hiddenStatuses no placeholders are written; SQLite accepts NOT IN (), which
    // holds for every row, so no status is filtered out.
    appendPlaceholders(sql, hiddenStatuses.size)
    sql.append(")")
    if (!includeCovers) sql.append(" AND generationMode != ?")
    sql.append(" ORDER BY timestamp DESC")
    // Example: two hidden statuses with includeCovers false give "status NOT IN (?,?) AND
    // generationMode != ? ORDER BY timestamp DESC" and 2 + 1 = 3 arguments, the statuses at
    // positions 1 and 2.
    val query = RoomSQLiteQuery.acquire(sql.toString(), hiddenStatuses.size + if (includeCovers) 0 else 1)
    hiddenStatuses.forEachIndexed { i, status -> query.bindString(i + 1, MusicItemDao.statusToString(status)) }
    // The cover filter's argument takes position n + 1, right after the n statuses, matching the
    // order in which the SQL was built.
    if (!includeCovers) query.bindString(hiddenStatuses.size + 1, MusicItemDb.GenerationMode.COVER.name)
    return CoroutinesRoom.createFlow(database, true, MUSIC_TABLES, MusicItemWithProofListCall(this, query) as Callable<List<MusicItemWithProof>>)
}

suspend fun MusicItemDao.updatePreviewUrlLocal(url: String, requestId: String) {
    CoroutinesRoom.execute(database, true, PairUpdateTask(this, url, requestId, 0))
}

suspend fun MusicItemDao.updateUrlLocal(url: String?, requestId: String) {
    CoroutinesRoom.execute(database, true, PairUpdateTask(this, url, requestId, 2))
}

suspend fun MusicItemDao.updateUrlRemote(url: String, requestId: String) {
    CoroutinesRoom.execute(database, true, PairUpdateTask(this, url, requestId, 1))
}

suspend fun MusicItemDao.updatePreviewUrlRemote(url: String?, requestId: String) {
    CoroutinesRoom.execute(database, true, PairUpdateTask(this, url, requestId, 4))
}

suspend fun MusicItemDao.updateCountRequests(countRequests: Long, requestId: String) {
    CoroutinesRoom.execute(database, true, TimestampUpdateTask(this, countRequests, requestId))
}

suspend fun MusicItemDao.deleteByRequestId(requestId: String) {
    CoroutinesRoom.execute(database, true, StringUpdateTask(this, requestId, 3))
}

/** Deletes every row (withCovers) or every row but the covers. */
suspend fun MusicItemDao.deleteAll(withCovers: Boolean) {
    CoroutinesRoom.execute(database, true, ClearTask(this, if (withCovers) 0 else 1))
}

suspend fun MusicItemDao.insert(item: MusicItemDb) {
    CoroutinesRoom.execute(database, true, DaoOperationCallable(this, item, 0))
}

/** Stores new rows; a row already stored under the same requestId is kept. */
suspend fun MusicItemDao.insertAll(items: List<MusicItemDb>) {
    // The list is copied into a new ArrayList, so changes the caller makes to its list afterwards
    // do not reach the write.
    CoroutinesRoom.execute(database, true, DaoWriteCallable(this, ArrayList(items), 0))
}

suspend fun MusicItemDao.updateItem(
    requestId: String, userName: String?, name: String?, style: String?, desc: String?, lyrics: String?,
    generationMode: MusicItemDb.GenerationMode, isPublic: Boolean, playCount: Int?,
) {
    CoroutinesRoom.execute(
        database, true,
        MusicItemInsertTask(this, userName, name, style, desc, lyrics, generationMode, isPublic, playCount, requestId),
    )
}
