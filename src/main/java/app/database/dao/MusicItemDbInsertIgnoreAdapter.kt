package app.database.dao

import dates.DateConverter
import h4.i_2
import o4.k
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.MusicItemDb

class MusicItemDbInsertIgnoreAdapter(
    val dao: MusicItemDao,
    database: AppDatabase_Impl
) : i_2(database, 0) {

    override fun b(): String {
        // On a key conflict, SQLite keeps the existing row unchanged and drops this one without an
        // error, so a repeated insert never updates anything.
        return "INSERT OR IGNORE INTO `MusicItemDb` (`generationId`,`requestId`,`timestamp`,`userName`,`name`,`lyrics`,`style`,`desc`,`playCount`,`previewUrlRemote`,`previewUrlLocal`,`status`,`urlRemote`,`urlLocal`,`proofId`,`isFast`,`countRequests`,`generationMode`,`lyricsInputFillType`,`descInputFillType`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun e(statement: k, item: Any) {
        val entity = item as MusicItemDb
        // Bind positions follow the column order in b(), from 1 to 21; keep them in step with that
        // list and with the reader.
        if (entity.generationId == null) {
            statement.K(1)
        } else {
            statement.g(1, entity.generationId)
        }
        statement.g(2, entity.requestId)
        val calendarConverter = dao.calendarConverter
        // A null here is written as NULL, but the reader throws on a NULL timestamp for this
        // table.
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
        // Written as toString() text, which MusicItemStatusConverter.fromString must parse when
        // reading; let rather than ?.let lets a null status reach the null branch.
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
        val _tmp_1: Int = if (entity.isFast) 1 else 0
        statement.v(16, _tmp_1.toLong())
        statement.v(17, entity.countRequests.toLong())
        // The reader parses this with GenerationMode.valueOf, so it needs the exact constant name.
        val _tmp_2: String = entity.generationMode.name
        statement.g(18, _tmp_2)
        entity.lyricsInputFillType?.toString().let { if (it == null) statement.K(19) else statement.g(19, it) }
        entity.descInputFillType?.toString().let { if (it == null) statement.K(20) else statement.g(20, it) }
        val _tmp_3: Int = if (entity.isPublic) 1 else 0
        statement.v(21, _tmp_3.toLong())
    }
}
