package app.database.dao

import dates.DateConverter
import h4.i_2
import o4.k
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.VoiceItemDb

class VoiceItemDbUpsertAdapter(
    val dao: VoiceItemDao,
    database: AppDatabase_Impl
) : i_2(database, 0) {

    override fun b(): String {
        // `order` stays backquoted because ORDER is an SQL keyword. durationSeconds and
        // filesizeBytes go to the columns `duration` and `filesize`. Bind positions follow this
        // list, from 1 to 10.
        return "INSERT OR REPLACE INTO `VoiceItemDb` (`voiceId`,`voiceName`,`status`,`duration`,`filesize`,`urlRemote`,`urlLocal`,`source`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun e(statement: k, item: Any) {
        val entity = item as VoiceItemDb
        // voiceId, voiceName and source have no null branch, unlike the other text columns.
        statement.g(1, entity.voiceId)
        statement.g(2, entity.voiceName)
        val statusConverter = dao.statusConverter
        // ?.toString() is null only for a null status, and plain let keeps that case in the null
        // branch.
        entity.status?.toString().let { if (it == null) statement.K(3) else statement.g(3, it) }
        if (entity.durationSeconds == null) {
            statement.K(4)
        } else {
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
        val _tmp: Long? = DateConverter.calendarToLong(entity.timestamp)
        if (_tmp == null) {
            statement.K(9)
        } else {
            statement.v(9, _tmp)
        }
        statement.v(10, entity.order.toLong())
    }
}
