/*
 * Room database declaration with six abstract DAO accessors; AppDatabase_Impl returns one lazily
 * built instance for each.
 */
package org.bridera.beltara.database

import androidx.room.RoomDatabase
import app.database.dao.DaoBase
import app.database.dao.DatePrefsDataSource
import app.database.dao.ItemStatusQuery
import app.database.dao.MusicItemTransactionDao
import app.database.dao.NotificationAlarmTaskDaoImpl
import app.database.dao.SuspendListAction

/**
 * Callers get DAOs only through these getters. Each getter returns the type declared here,
 * whatever its name suggests.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getMusicItemDao(): SuspendListAction
    abstract fun getStyleDao(): MusicItemTransactionDao
    abstract fun getVoiceItemDao(): DaoBase
    abstract fun getSingerItemDao(): DatePrefsDataSource
    abstract fun getNotificationAlarmTaskDao(): NotificationAlarmTaskDaoImpl
    abstract fun getProofItemDao(): ItemStatusQuery
}
