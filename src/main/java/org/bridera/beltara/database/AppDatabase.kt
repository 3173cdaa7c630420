package org.bridera.beltara.database

import app.database.dao.ComposedModifiers
import app.database.dao.DaoBase
import app.database.dao.DatePrefsDataSource
import app.database.dao.ItemStatusQuery
import app.database.dao.MusicItemTransactionDao
import app.database.dao.SuspendListAction
import h4.t_2

/**
 * Each table is reached through one abstract getter here, which the concrete subclass must
 * override.
 */
abstract class AppDatabase : t_2() {
    abstract fun getMusicItemDao(): MusicItemTransactionDao
    abstract fun getStyleDao(): DaoBase
    abstract fun getVoiceItemDao(): ComposedModifiers
    abstract fun getSingerItemDao(): DatePrefsDataSource
    abstract fun getNotificationAlarmTaskDao(): SuspendListAction
    abstract fun getProofItemDao(): ItemStatusQuery
}
