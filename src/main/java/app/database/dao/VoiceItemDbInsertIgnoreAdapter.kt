package app.database.dao

import dates.DateConverter
import h4.i_2
import o4.k
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.VoiceItemDb

class VoiceItemDbInsertIgnoreAdapter(
    val dao: VoiceItemDao,
    database: AppDatabase_Impl
) : i_2(database, 0) {

    override fun b(): String {
        // On a key conflict, SQLite keeps the stored row and silently drops this one. `order`
        // stays backquoted because it is an SQL keyword. Positions 1 to 10 follow this column
        // list.
        return "INSERT OR IGNORE INTO `VoiceItemDb` (`voiceId`,`voiceName`,`status`,`duration`,`filesize`,`urlRemote`,`urlLocal`,`source`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun e(statement: k, item: Any) {
        val entity = item as VoiceItemDb
        statement.g(1, entity.voiceId)
        statement.g(2, entity.voiceName)
        val statusConverter = dao.statusConverter
        // Plain let, not ?.let, so a null status still reaches the null branch.
        entity.status?.toString().let { if (it == null) statement.K(3) else statement.g(3, it) }
        if (entity.durationSeconds == null) {
            statement.K(4)
        } else {
            // durationSeconds is widened to Long here, while filesizeBytes is passed as it is.
            statement.v(4, entity.durationSeconds.toLong())
        }
        if (entity.filesizeBytes == null) {
            statement.K(5)
        } else {
            statement.v(5, entity.filesizeBytes)
        }
        if (entity.urlRemote == null) {
            statement.K(6)
        } else {
            statement.g(6, entity.urlRemote)
        }
        if (entity.urlLocal == null) {
            statement.K(7)
        } else {
            statement.g(7, entity.urlLocal)
        }
        statement.g(8, entity.source)
        // A null result is stored as NULL in the timestamp column.
        val _tmp: Long? = DateConverter.calendarToLong(entity.timestamp)
        if (_tmp == null) {
            statement.K(9)
        } else {
            statement.v(9, _tmp)
        }
        statement.v(10, entity.order.toLong())
    }
}
