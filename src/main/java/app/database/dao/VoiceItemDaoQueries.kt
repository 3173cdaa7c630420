/*
 * Reads and writes the voice table through CoroutinesRoom. Reads run with no transaction, and the
 * one-shot and observed status reads share one helper that builds a bound IN filter. Every write
 * runs in a transaction around a task or callable object that gets the DAO, the arguments and a
 * fixed number.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.model.VoiceItemDb

// The voice item DAO's queries and updates, over its statements and callables.

private fun VoiceItemDao.statusQuery(statuses: List<VoiceItemDb.Status>): RoomSQLiteQuery {
    // An empty status list yields "IN ()", which SQLite accepts and which matches no row.
    val sql = StringBuilder("SELECT * FROM VoiceItemDb WHERE status IN (")
    appendPlaceholders(sql, statuses.size)
    sql.append(") ORDER BY `order` ASC, timestamp DESC")
    return RoomSQLiteQuery.acquire(sql.toString(), statuses.size).apply {
        // Three statuses bind at positions 1, 2 and 3, one per placeholder, each as the string
        // statusToString returns.
        statuses.forEachIndexed { i, status -> bindString(i + 1, VoiceItemDao.statusToString(status)) }
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun VoiceItemDao.getAll(): List<VoiceItemDb> = CoroutinesRoom.execute(
    database, false, null, VoiceItemListLoader(this, RoomSQLiteQuery.acquire("SELECT * FROM VoiceItemDb ORDER BY `order` ASC, timestamp DESC", 0)),
)

suspend fun VoiceItemDao.getByStatus(statuses: List<VoiceItemDb.Status>): List<VoiceItemDb> =
    CoroutinesRoom.execute(database, false, null, VoiceItemListLoader(this, statusQuery(statuses)))

@Suppress("UNCHECKED_CAST")
fun VoiceItemDao.observeByStatus(statuses: List<VoiceItemDb.Status>): Flow<List<VoiceItemDb>> =
    CoroutinesRoom.createFlow(database, false, arrayOf(VoiceItemDb.TABLE_NAME), VoiceItemListCall(this, statusQuery(statuses)) as Callable<List<VoiceItemDb>>)

suspend fun VoiceItemDao.getByVoiceId(voiceId: String): VoiceItemDb? {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM VoiceItemDb WHERE voiceId = ?", 1)
    query.bindString(1, voiceId)
    // The cast is to a nullable type, so a null from the callable reaches the caller rather than
    // failing the cast.
    return CoroutinesRoom.execute(database, false, null, VoiceItemFirstCall(this, query)) as VoiceItemDb?
}

suspend fun VoiceItemDao.updateStatus(status: VoiceItemDb.Status, voiceId: String) {
    CoroutinesRoom.execute(database, true, VoiceStatusUpdateTask(this, status, voiceId))
}

suspend fun VoiceItemDao.updateVoiceId(newId: String, oldId: String) {
    CoroutinesRoom.execute(database, true, VoiceStringPairTask(this, newId, oldId, 0))
}

suspend fun VoiceItemDao.updateName(name: String, voiceId: String) {
    CoroutinesRoom.execute(database, true, VoiceStringPairTask(this, name, voiceId, 1))
}

suspend fun VoiceItemDao.updateUrlRemote(urlRemote: String, voiceId: String) {
    CoroutinesRoom.execute(database, true, VoiceStringPairTask(this, urlRemote, voiceId, 2))
}

suspend fun VoiceItemDao.updateOrder(order: Int, voiceId: String) {
    CoroutinesRoom.execute(database, true, VoiceUpdateTask(order, 1, this, voiceId))
}

suspend fun VoiceItemDao.deleteByVoiceId(voiceId: String) {
    CoroutinesRoom.execute(database, true, DaoOperationCallable(this, voiceId, 7))
}

/** Stores new rows; a row already stored under the same id is kept. */
suspend fun VoiceItemDao.insertAll(items: List<VoiceItemDb>) {
    // ArrayList(items) copies the list, so later changes to the caller's own list do not reach the
    // insert.
    CoroutinesRoom.execute(database, true, DaoWriteCallable(this, ArrayList(items), 4))
}
