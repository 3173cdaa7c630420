/*
 * Binds a ProofItemDb to an INSERT OR REPLACE statement: SQLite first deletes any row that
 * conflicts on a primary-key or unique constraint and then inserts this one, so the newest entity
 * wins. EntityInsertionAdapter takes the SQL from createQuery and calls bind for every entity.
 */
package app.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter

import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.ProofItemDb
import app.database.converter.DateConverter

class ProofItemReplaceAdapter(val dao: ProofItemDao, database: AppDatabase_Impl) : EntityInsertionAdapter<ProofItemDb>(database) {
    override fun createQuery(): String {
        // Columns are listed in the same order as the bind indexes 1 to 8 below; changing one
        // means changing both.
        return "INSERT OR REPLACE INTO `ProofItemDb` (`proofId`,`timestamp`,`musicId`,`ownerName`,`countryCode`,`status`,`urlRemote`,`urlLocal`) VALUES (?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: ProofItemDb) {
        // proofId is bound without a null check and must be present.
        statement.bindString(1, entity.proofId)
        val converter = dao.timeConverter
        // The timestamp goes through DateConverter.toTimestamp; a null result is stored as NULL in
        // column 2.
        val _tmp: Long? = DateConverter.toTimestamp(entity.timestamp)
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmp)
        }

        // Optional string columns bind NULL when missing, since bindString rejects null.
        if (entity.musicId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.musicId)
        }

        if (entity.ownerName == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.ownerName)
        }

        if (entity.countryCode == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.countryCode)
        }

        // Stored as toString() text, which must match ProofItemDao.statusToString for the
        // status-based delete to find the row.
        val _status: String? = entity.status?.toString()

        if (_status == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _status)
        }

        if (entity.urlRemote == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.urlRemote)
        }

        if (entity.urlLocal == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.urlLocal)
        }
    }

}
