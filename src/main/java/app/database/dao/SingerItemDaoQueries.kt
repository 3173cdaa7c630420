/*
 * Runs the singer table's reads and writes on Room through CoroutinesRoom. Reads use execute with
 * no transaction, or createFlow for a live list, and one private helper builds the status filter
 * for both status reads. Every write runs in a transaction around a task or callable object that
 * gets the DAO, its arguments and a fixed number.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.model.SingerItemDb

// The singer item DAO's queries and updates, over its statements and callables.

private fun SingerItemDao.statusQuery(statuses: List<SingerItemDb.Status>): RoomSQLiteQuery {
    // The placeholder count comes from the list size: two statuses give "status IN (?,?)", and an
    // empty list gives "IN ()", which SQLite accepts and which matches no row.
    val sql = StringBuilder("SELECT * FROM SingerItemDb WHERE status IN (")
    appendPlaceholders(sql, statuses.size)
    // `order` is quoted because ORDER is an SQL keyword; rows with equal order values fall back to
    // newest timestamp first.
    sql.append(") ORDER BY `order` ASC, timestamp DESC")
    return RoomSQLiteQuery.acquire(sql.toString(), statuses.size).apply {
        // SQLite numbers arguments from 1, so list index i binds at i + 1; the count given to
        // acquire equals the placeholder count, so every slot is bound.
        statuses.forEachIndexed { i, status -> bindString(i + 1, SingerItemDao.statusToString(status)) }
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun SingerItemDao.getAll(): List<SingerItemDb> = CoroutinesRoom.execute(
    database, false, null,
    SingerItemListQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM SingerItemDb ORDER BY `order` ASC, timestamp DESC", 0)),
) as List<SingerItemDb>

@Suppress("UNCHECKED_CAST")
suspend fun SingerItemDao.getItemsByStatus(statuses: List<SingerItemDb.Status>): List<SingerItemDb> =
    CoroutinesRoom.execute(database, false, null, SingerItemListQuery(this, statusQuery(statuses))) as List<SingerItemDb>

@Suppress("UNCHECKED_CAST")
fun SingerItemDao.observeByStatus(statuses: List<SingerItemDb.Status>): Flow<List<SingerItemDb>> =
    CoroutinesRoom.createFlow(database, false, arrayOf(SingerItemDb.TABLE_NAME), SingerItemListQuery2(this, statusQuery(statuses)) as Callable<List<SingerItemDb>>)

suspend fun SingerItemDao.getBySingerId(singerId: String): SingerItemDb? {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM SingerItemDb WHERE singerId = ?", 1)
    query.bindString(1, singerId)
    // The cast is to a nullable type, so a null result from the callable reaches the caller
    // instead of failing the cast.
    return CoroutinesRoom.execute(database, false, null, SingerItemFirstQuery(this, query)) as SingerItemDb?
}

suspend fun SingerItemDao.updateStatus(status: SingerItemDb.Status, singerId: String) {
    CoroutinesRoom.execute(database, true, SingerStatusUpdateTask(this, status, singerId))
}

suspend fun SingerItemDao.updateId(newId: String, oldId: String) {
    CoroutinesRoom.execute(database, true, SingerUpdateTask(this, newId, oldId, 0))
}

suspend fun SingerItemDao.updateName(name: String, singerId: String) {
    CoroutinesRoom.execute(database, true, SingerUpdateTask(this, name, singerId, 1))
}

suspend fun SingerItemDao.updateUrlRemote(urlRemote: String, singerId: String) {
    CoroutinesRoom.execute(database, true, SingerUpdateTask(this, urlRemote, singerId, 2))
}

suspend fun SingerItemDao.updateOrder(order: Int, singerId: String) {
    CoroutinesRoom.execute(database, true, VoiceUpdateTask(order, 0, this, singerId))
}

suspend fun SingerItemDao.deleteBySingerId(singerId: String) {
    CoroutinesRoom.execute(database, true, DaoOperationCallable(this, singerId, 4))
}

/** Stores new rows; a row already stored under the same id is kept. */
suspend fun SingerItemDao.insertAll(items: List<SingerItemDb>) {
    CoroutinesRoom.execute(database, true, DaoOperationCallable(this, ArrayList(items), 3))
}

/** Stores one row, replacing a row stored under the same id. */
suspend fun SingerItemDao.insert(singerItemDb: SingerItemDb) {
    CoroutinesRoom.execute(database, true, DaoOperationCallable(this, singerItemDb, 2))
}
