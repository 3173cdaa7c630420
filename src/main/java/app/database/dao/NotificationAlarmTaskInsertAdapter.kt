package app.database.dao

import app.database.converter.NotificationConverter
import h4.i_2
import o4.k
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.NotificationAlarmTaskDb

class NotificationAlarmTaskInsertAdapter(
  val dao: NotificationAlarmDao,
  database: AppDatabase_Impl,
) : i_2(database, 0) {
  override fun b(): String {
    // OR REPLACE makes a row with a conflicting key replace the stored one. Placeholders are
    // 1-based and must match the indices bound in e.
    return "INSERT OR REPLACE INTO `NotificationAlarmTaskDb` (`notificationId`,`createTime`,`startTime`,`interval`,`windowLength`,`endTime`,`notificationType`,`isSentToAnalytics`) VALUES (?,?,?,?,?,?,?,?)"
  }

  override fun e(statement: k, o: Any) {
    val entity = o as NotificationAlarmTaskDb
    statement.v(1, entity.notificationId)
    statement.v(2, entity.createTime)
    statement.v(3, entity.startTime)
    statement.v(4, entity.interval)
    statement.v(5, entity.windowLength)
    statement.v(6, entity.endTime)
    val converter: NotificationConverter = dao.notificationConverter
    // The type is stored by enum name. A null type binds SQL NULL at index 7.
    val _tmp: String? = entity.notificationType?.name
    if (_tmp == null) {
      statement.K(7)
    } else {
      statement.g(7, _tmp)
    }
    // The boolean is stored as 1 or 0.
    val _tmp_1: Int = if (entity.isSentToAnalytics) 1 else 0
    statement.v(8, _tmp_1.toLong())
  }
}
