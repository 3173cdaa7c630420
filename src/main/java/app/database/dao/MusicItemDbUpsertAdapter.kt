package app.database.dao

import dates.DateConverter
import h4.i_2
import o4.k
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.MusicItemDb

class MusicItemDbUpsertAdapter(
    val dao: MusicItemDao,
    database: AppDatabase_Impl
) : i_2(database, 0) {

    override fun b(): String {
        // The 21 columns and the 21 placeholders line up one to one. The number passed with each
        // value below is that column's 1-based position here. Adding or reordering a column means
        // changing this list, the numbers in e() and the read in MusicItemQueryCallable. `desc`
        // stays backquoted because DESC is an SQL keyword.
        return "INSERT OR REPLACE INTO `MusicItemDb` (`generationId`,`requestId`,`timestamp`,`userName`,`name`,`lyrics`,`style`,`desc`,`playCount`,`previewUrlRemote`,`previewUrlLocal`,`status`,`urlRemote`,`urlLocal`,`proofId`,`isFast`,`countRequests`,`generationMode`,`lyricsInputFillType`,`descInputFillType`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun e(statement: k, item: Any) {
        val entity = item as MusicItemDb
        // On a key conflict, INSERT OR REPLACE in SQLite deletes the existing row and inserts this
        // one, so every column is overwritten, nulls included.
        if (entity.generationId == null) {
            statement.K(1)
        } else {
            statement.g(1, entity.generationId)
        }
        statement.g(2, entity.requestId)
        val calendarConverter = dao.calendarConverter
        // The reader rejects a NULL timestamp, so a null from calendarToLong here gives a row that
        // cannot be read back.
        val _tmp: Long? = DateConverter.calendarToLong(entity.timestamp)
        if (_tmp == null) {
            statement.K(3)
        } else {
            statement.v(3, _tmp)
        }
        if (entity.userName == null) {
            statement.K(4)
        } else {
            statement.g(4, entity.userName)
        }
        if (entity.name == null) {
            statement.K(5)
        } else {
            statement.g(5, entity.name)
        }
        if (entity.lyrics == null) {
            statement.K(6)
        } else {
            statement.g(6, entity.lyrics)
        }
        if (entity.style == null) {
            statement.K(7)
        } else {
            statement.g(7, entity.style)
        }
        if (entity.desc == null) {
            statement.K(8)
        } else {
            statement.g(8, entity.desc)
        }
        if (entity.playCount == null) {
            statement.K(9)
        } else {
            statement.v(9, entity.playCount.toLong())
        }
        if (entity.previewUrlRemote == null) {
            statement.K(10)
        } else {
            statement.g(10, entity.previewUrlRemote)
        }
        if (entity.previewUrlLocal == null) {
            statement.K(11)
        } else {
            statement.g(11, entity.previewUrlLocal)
        }
        // ?.toString() is null only when status is null; plain let keeps that case reaching the
        // null branch.
        entity.status?.toString().let { if (it == null) statement.K(12) else statement.g(12, it) }
        if (entity.urlRemote == null) {
            statement.K(13)
        } else {
            statement.g(13, entity.urlRemote)
        }
        if (entity.urlLocal == null) {
            statement.K(14)
        } else {
            statement.g(14, entity.urlLocal)
        }
        if (entity.proofId == null) {
            statement.K(15)
        } else {
            statement.g(15, entity.proofId)
        }
        // Stored as 1 or 0; the reader counts any nonzero value as true.
        val _tmp_1: Int = if (entity.isFast) 1 else 0
        statement.v(16, _tmp_1.toLong())
        statement.v(17, entity.countRequests.toLong())
        // Stored by constant name and read back with valueOf, so renaming a constant breaks
        // loading of existing rows.
        val _tmp_2: String = entity.generationMode.name
        statement.g(18, _tmp_2)
        entity.lyricsInputFillType?.toString().let { if (it == null) statement.K(19) else statement.g(19, it) }
        entity.descInputFillType?.toString().let { if (it == null) statement.K(20) else statement.g(20, it) }
        val _tmp_3: Int = if (entity.isPublic) 1 else 0
        statement.v(21, _tmp_3.toLong())
    }
}
