/*
 * Deletes every ProofItemDb row whose status is in the given list, running on the calling thread
 * inside a single write transaction. It builds a placeholder list sized to the statuses, binds
 * each one as text and then runs the delete.
 */
package app.database.dao

import androidx.room.util.appendPlaceholders
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import org.bridera.beltara.database.model.ProofItemDb
import java.util.concurrent.Callable

class ProofItemDeleteCallable(val dao: ProofItemDao, val statuses: List<ProofItemDb.Status>) : Callable<Unit> {
    override fun call() {
        val stringBuilder = StringBuilder("DELETE FROM ProofItemDb WHERE status IN (")
        // Writes one comma-separated "?" per status, e.g. three statuses give "IN (?,?,?)".
        appendPlaceholders(stringBuilder, statuses.size)
        stringBuilder.append(")")
        val _sql: String = stringBuilder.toString()
        val _db: RoomDatabase = dao.database
        // Throws on the main thread, so callers must run this callable on a background executor.
        _db.assertNotMainThread()
        _db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = _db.openHelper.writableDatabase.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: ProofItemDb.Status in statuses) {
            // SQLite bind indexes start at 1. Statuses are matched by ProofItemDao.statusToString,
            // so this must give the same text that was stored in the status column.
            _stmt.bindString(_argIndex, ProofItemDao.statusToString(_item))
            _argIndex++
        }
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            // Runs even if the update throws; without setTransactionSuccessful the transaction is
            // rolled back.
            _db.endTransaction()
        }
    }

}
