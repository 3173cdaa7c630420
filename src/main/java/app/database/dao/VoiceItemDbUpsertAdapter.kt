/*
 * Writes one VoiceItemDb as a row of the VoiceItemDb table with SQLite's INSERT OR REPLACE. When
 * the new row clashes with a stored one on a primary key or unique constraint, the old row is
 * deleted and this one inserted. Every column, NULLs included, then comes from the new entity. The
 * column list and bind positions match the insert-ignore adapter one to one.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.converter.DateConverter
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.VoiceItemDb

class VoiceItemDbUpsertAdapter(
    val dao: VoiceItemDao,
    database: AppDatabase_Impl
) : EntityInsertionAdapter<VoiceItemDb>(database) {

    override fun createQuery(): String {
        // The ten columns line up with the ten placeholders. The number passed with each value in
        // bind() is that column's 1-based position here.
        return "INSERT OR REPLACE INTO `VoiceItemDb` (`voiceId`,`voiceName`,`status`,`duration`,`filesize`,`urlRemote`,`urlLocal`,`source`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: VoiceItemDb) {
        statement.bindString(1, entity.voiceId)
        statement.bindString(2, entity.voiceName)
        val statusConverter = dao.statusConverter
        // The status becomes toString() text, or SQL NULL when it is absent.
        entity.status?.toString().let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        if (entity.durationSeconds == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, entity.durationSeconds.toLong())
        }
        // filesizeBytes is already a Long and is bound without conversion. Only durationSeconds
        // needs toLong().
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
        val _tmp: Long? = DateConverter.toTimestamp(entity.timestamp)
        if (_tmp == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmp)
        }
        // The Int order is widened to Long. Like voiceId, voiceName and source, it is non-null and
        // is bound with no NULL branch.
        statement.bindLong(10, entity.order.toLong())
    }
}
