/*
 * Writes NotificationAlarmTaskDb rows for Room. createQuery supplies the insert SQL, and bind
 * fills its eight placeholders from one entity. Each value goes into the placeholder whose column
 * sits at the same position in the column list.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.converter.DateConverter
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.NotificationAlarmTaskDb

class NotificationAlarmTaskInsertAdapter(
  val dao: NotificationAlarmTaskDaoImpl,
  database: AppDatabase_Impl,
) : EntityInsertionAdapter<NotificationAlarmTaskDb>(database) {
  override fun createQuery(): String {
    // OR REPLACE makes a row with a conflicting key replace the stored one. Placeholders are
    // 1-based and must match the indices bound in bind.
    return "INSERT OR REPLACE INTO `NotificationAlarmTaskDb` (`notificationId`,`createTime`,`startTime`,`interval`,`windowLength`,`endTime`,`notificationType`,`isSentToAnalytics`) VALUES (?,?,?,?,?,?,?,?)"
  }

  override fun bind(statement: SupportSQLiteStatement, entity: NotificationAlarmTaskDb) {
    statement.bindLong(1, entity.notificationId.toLong())
    statement.bindLong(2, entity.createTime)
    statement.bindLong(3, entity.startTime)
    statement.bindLong(4, entity.interval)
    statement.bindLong(5, entity.windowLength)
    statement.bindLong(6, entity.endTime)
    val converter: DateConverter = dao.notificationConverter
    val _tmp: String? = entity.notificationType?.name
    // The type is stored as its enum constant name. A null type binds SQL NULL in column 7.
    if (_tmp == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, _tmp)
    }
    // The boolean is stored as an integer flag. For example, true is bound as 1 and false as 0.
    val _tmp_1: Int = if (entity.isSentToAnalytics) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
  }
}
