/*
 * Writes one VoiceItemDb as a row of the VoiceItemDb table with SQLite's INSERT OR IGNORE. A row
 * that clashes with a stored one on a primary key or unique constraint is dropped without an
 * error, and the stored row is kept. Room takes the SQL from createQuery() and calls bind() for
 * each entity to fill the ten placeholders in column-list order.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.converter.DateConverter
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.VoiceItemDb

class VoiceItemDbInsertIgnoreAdapter(
    val dao: VoiceItemDao,
    database: AppDatabase_Impl
) : EntityInsertionAdapter<VoiceItemDb>(database) {

    override fun createQuery(): String {
        // order is backquoted because ORDER is an SQL keyword. Property and column names differ in
        // two places: durationSeconds is stored in duration and filesizeBytes in filesize.
        return "INSERT OR IGNORE INTO `VoiceItemDb` (`voiceId`,`voiceName`,`status`,`duration`,`filesize`,`urlRemote`,`urlLocal`,`source`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: VoiceItemDb) {
        statement.bindString(1, entity.voiceId)
        statement.bindString(2, entity.voiceName)
        val statusConverter = dao.statusConverter
        // The status is stored as the text of its toString(), or as NULL when absent; let still
        // runs when status is null.
        entity.status?.toString().let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        if (entity.durationSeconds == null) {
            statement.bindNull(4)
        } else {
            // Widened to Long, since SQLite binds every integer as long.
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
        // The Calendar is stored as the Long that DateConverter returns, or NULL if that is null.
        val _tmp: Long? = DateConverter.toTimestamp(entity.timestamp)
        if (_tmp == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmp)
        }
        statement.bindLong(10, entity.order.toLong())
    }
}
