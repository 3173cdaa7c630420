/*
 * Binds a SingerItemDb to an INSERT OR IGNORE statement, so a conflicting row is skipped and the
 * stored one is left unchanged. EntityInsertionAdapter calls createQuery for the SQL and bind once
 * per inserted entity, filling all ten placeholders.
 */
package app.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter

import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.SingerItemDb
import app.database.converter.DateConverter

class SingerItemIgnoreAdapter(val dao: SingerItemDao, database: AppDatabase_Impl) : EntityInsertionAdapter<SingerItemDb>(database) {
    override fun createQuery(): String {
        // `order` is backquoted because ORDER is an SQL keyword; duration and filesize receive
        // durationSeconds and filesizeBytes.
        return "INSERT OR IGNORE INTO `SingerItemDb` (`singerId`,`singerName`,`status`,`duration`,`filesize`,`urlRemote`,`urlLocal`,`source`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: SingerItemDb) {
        // singerId, singerName, source and order are bound without null checks, so they must
        // always be set.
        statement.bindString(1, entity.singerId)
        statement.bindString(2, entity.singerName)
        val converters = dao.converters
        val _status: String? = entity.status?.toString()
        if (_status == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _status)
        }

        if (entity.durationSeconds == null) {
            statement.bindNull(4)
        } else {
            // The Int seconds value is widened to Long, since SQLite binds integers only as 64-bit
            // values.
            statement.bindLong(4, entity.durationSeconds.toLong())
        }

        if (entity.filesizeBytes == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, entity.filesizeBytes)
        }

        if (entity.urlRemote == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.urlRemote)
        }

        if (entity.urlLocal == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.urlLocal)
        }

        statement.bindString(8, entity.source)
        // Timestamp is column 9, not column 2 as in the ProofItemDb adapters; null becomes NULL.
        val _tmp: Long? = DateConverter.toTimestamp(entity.timestamp)
        if (_tmp == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmp)
        }

        // The non-null Int order is widened to Long for binding.
        statement.bindLong(10, entity.order.toLong())
    }

}
