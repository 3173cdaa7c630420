/*
 * Reads and writes StyleDb rows through Room from coroutines. Each read acquires a
 * RoomSQLiteQuery, binds its arguments and passes the query with a callable to CoroutinesRoom.
 * CoroutinesRoom runs the callable and returns its result, which is cast here to the expected
 * type. insertAll goes through insertItemsInTransaction, which runs clearStatement and then writes
 * the given styles inside one database transaction.
 */
package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.StyleDb

class MusicItemTransactionDao(
    @JvmField val database: AppDatabase_Impl,
) {
    @JvmField val insertAdapter = MusicItemDbInsertAdapter(database)

    @JvmField val clearStatement = SqlStatementProvider(database, 8)

    suspend fun getStyleById(id: String): StyleDb? {
        // The argument count of 1 matches the single placeholder, which is bound at position 1 on
        // the next line.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM StyleDb WHERE id = ?", 1)
        query.bindString(1, id)
        // false means the read does not open a transaction, and null means no cancellation signal
        // is passed.
        return CoroutinesRoom.execute(database, false, null, DaoOperationCallable(this, query, 5)) as StyleDb?
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<StyleDb> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM StyleDb", 0)
        return CoroutinesRoom.execute(database, false, null, StyleQueryCallable(this, query, 0)) as List<StyleDb>
    }

    @Suppress("UNCHECKED_CAST")
    fun getAllFlow(): Flow<List<StyleDb>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM StyleDb", 0)
        // The array names the tables the Flow watches. Room runs the callable again and emits a
        // new list whenever StyleDb is written.
        return CoroutinesRoom.createFlow(database, false, arrayOf("StyleDb"), StyleQueryCallable(this, query, 0)) as Flow<List<StyleDb>>
    }

    /** Replaces the stored styles with these. */
    suspend fun insertAll(styles: List<StyleDb>) = insertItemsInTransaction(this, ArrayList(styles))

    suspend fun getStyleCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM StyleDb", 0)
        return CoroutinesRoom.execute(database, false, null, StyleQueryCallable(this, query, 1)) as Int
    }

    companion object {
        // Runs a block on the dao alone, then a second block with the given items.
        @JvmStatic
        suspend fun insertItemsInTransaction(dao: MusicItemTransactionDao, items: ArrayList<StyleDb>) {
            // Both blocks run in one transaction. If either throws, neither change is kept.
            CoroutinesRoom.execute(dao.database, true, Callable {
                // The statement is acquired before the transaction begins and released in the
                // outer finally, so it is handed back even if beginTransaction throws.
                val statement = dao.clearStatement.acquire()
                try {
                    dao.database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        DaoWriteCallable(dao, items, 3).call()
                        // This must stay the last step in the try. Once it has been called,
                        // endTransaction commits, so anything that failed between it and
                        // endTransaction would still leave the changes stored.
                        dao.database.setTransactionSuccessful()
                    } finally {
                        dao.database.endTransaction()
                    }
                } finally {
                    dao.clearStatement.release(statement)
                }
            })
        }
    }
}
