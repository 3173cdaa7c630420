/*
 * Turns one MusicItemDb into a row of the MusicItemDb table and inserts it with SQLite's INSERT OR
 * IGNORE. If the new row clashes with an existing one on a primary key or unique constraint, it is
 * dropped without an error and the stored row stays as it was. Room's EntityInsertionAdapter takes
 * the SQL from createQuery() and calls bind() for each entity to fill the 21 placeholders before
 * running the statement. Each value is written in the form MusicItemQueryCallable decodes when it
 * reads the row back.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.converter.DateConverter
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.MusicItemDb

class MusicItemDbInsertIgnoreAdapter(
    val dao: MusicItemDao,
    database: AppDatabase_Impl
) : EntityInsertionAdapter<MusicItemDb>(database) {

    /**
     * Apart from OR IGNORE in place of OR REPLACE, this is the same statement the upsert adapter
     * builds, so on a conflict the row already stored wins.
     */
    override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `MusicItemDb` (`generationId`,`requestId`,`timestamp`,`userName`,`name`,`lyrics`,`style`,`desc`,`playCount`,`previewUrlRemote`,`previewUrlLocal`,`status`,`urlRemote`,`urlLocal`,`proofId`,`isFast`,`countRequests`,`generationMode`,`lyricsInputFillType`,`descInputFillType`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: MusicItemDb) {
        // Bind positions follow the column order in createQuery(), from 1 to 21; keep them in step with that
        // list and with the reader.
        if (entity.generationId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.generationId)
        }
        // requestId is non-null on the entity, so it is bound directly with no NULL branch.
        statement.bindString(2, entity.requestId)
        val calendarConverter = dao.calendarConverter
        // DateConverter turns the Calendar into a Long. A null result stores NULL, and the reader
        // then fails on this row if DateConverter.fromTimestamp gives back null.
        val _tmp: Long? = DateConverter.toTimestamp(entity.timestamp)
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmp)
        }
        if (entity.userName == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.userName)
        }
        if (entity.name == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.name)
        }
        if (entity.lyrics == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.lyrics)
        }
        if (entity.style == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.style)
        }
        if (entity.desc == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.desc)
        }
        if (entity.playCount == null) {
            statement.bindNull(9)
        } else {
            // The Int count is widened to Long because SQLite binds integers as long; the reader
            // narrows it again with getInt.
            statement.bindLong(9, entity.playCount.toLong())
        }
        if (entity.previewUrlRemote == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, entity.previewUrlRemote)
        }
        if (entity.previewUrlLocal == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.previewUrlLocal)
        }
        // The status is stored as the text of its toString(). The let block runs even when status
        // is null, which is what sends the null case to bindNull.
        entity.status?.toString().let { if (it == null) statement.bindNull(12) else statement.bindString(12, it) }
        if (entity.urlRemote == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, entity.urlRemote)
        }
        if (entity.urlLocal == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, entity.urlLocal)
        }
        if (entity.proofId == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, entity.proofId)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The reader treats any
        // nonzero value as true.
        val _tmp_1: Int = if (entity.isFast) 1 else 0
        statement.bindLong(16, _tmp_1.toLong())
        statement.bindLong(17, entity.countRequests.toLong())
        // The enum is stored by its declared name, and the reader recovers it with valueOf.
        // Renaming a GenerationMode constant therefore leaves rows written under the old name
        // unreadable.
        val _tmp_2: String = entity.generationMode.name
        statement.bindString(18, _tmp_2)
        // Both fill types are stored as toString() text and read back through
        // InputFillTypeConverter.fromString, so the two sides must agree on the text.
        entity.lyricsInputFillType?.toString().let { if (it == null) statement.bindNull(19) else statement.bindString(19, it) }
        entity.descInputFillType?.toString().let { if (it == null) statement.bindNull(20) else statement.bindString(20, it) }
        val _tmp_3: Int = if (entity.isPublic) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
    }
}
