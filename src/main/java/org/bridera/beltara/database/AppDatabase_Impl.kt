/*
 * Room database implementation built around one ordered TABLES map of column definitions. That map
 * drives table creation, schema validation, table clearing and dropping. createOpenHelper wraps an
 * OpenDelegate for schema version 11 in a RoomOpenHelper together with identity hashes, and the
 * platform factory builds the real helper from that. Each DAO is constructed on the first call to
 * its getter and shared afterwards. The invalidation tracker watches the same six table names.
 */
package org.bridera.beltara.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.dao.DaoBase
import app.database.dao.DatePrefsDataSource
import app.database.dao.ItemStatusQuery
import app.database.dao.MusicItemDao
import app.database.dao.MusicItemTransactionDao
import app.database.dao.NotificationAlarmTaskDaoImpl
import app.database.dao.ProofItemDao
import app.database.dao.SingerItemDao
import app.database.dao.SuspendListAction
import app.database.dao.VoiceItemDao

class AppDatabase_Impl : AppDatabase() {
    /**
     * By lazy creates each DAO once, on its first use, and hands every later caller that same
     * instance.
     */
    private val _musicItemTransactionDao by lazy { MusicItemTransactionDao(this) }
    private val _daoBase by lazy { VoiceItemDao(this) }
    private val _suspendListAction by lazy { MusicItemDao(this) }
    private val _itemStatusQuery by lazy { ProofItemDao(this) }
    private val _notificationAlarmTaskDao by lazy { NotificationAlarmTaskDaoImpl(this) }
    private val _datePrefsDataSource by lazy { SingerItemDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The first hash is the same string createAllTables writes to the master table.
        // RoomOpenHelper compares the stored value with it when an existing file is opened.
        val openDelegate = RoomOpenHelper(
            config,
            OpenDelegate(),
            "5044f176da6584aaeec23bda16d7f8bb",
            "be433b39afee4f1360281f76e873bd04"
        )
        val configuration = SupportSQLiteOpenHelper.Configuration(
            config.context,
            config.name,
            openDelegate,
            false,
            false
        )
        // The factory comes from the configuration Room was built with, so this class never opens
        // SQLite itself.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables or views, so both maps stay empty.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTablesMap = HashMap<String, Set<String>>(0)
        // Observers are notified only for these names, so they must stay in step with the TABLES
        // keys.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTablesMap,
            "StyleDb", "MusicItemDb", "ProofItemDb", "NotificationAlarmTaskDb", "VoiceItemDb", "SingerItemDb"
        )
    }

    override fun clearAllTables() {
        // Clearing blocks on disk I/O, so Room rejects calls made on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // All the DELETEs share one transaction, so either every table is emptied or none is.
            beginTransaction()
            TABLES.keys.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            // endTransaction rolls back when setTransactionSuccessful was not reached, for example
            // after a failed DELETE.
            endTransaction()
            // The checkpoint moves the WAL contents into the main file first so that VACUUM can
            // shrink it. VACUUM cannot run inside a transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Each DAO maps to an empty list, so Room has no type converters to supply for them.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return mapOf(
            SuspendListAction::class.java to emptyList(),
            MusicItemTransactionDao::class.java to emptyList(),
            NotificationAlarmTaskDaoImpl::class.java to emptyList(),
            DaoBase::class.java to emptyList(),
            ItemStatusQuery::class.java to emptyList(),
            DatePrefsDataSource::class.java to emptyList()
        )
    }

    /**
     * No auto-migrations are declared, so an older file can move to version 11 only through
     * migrations in the builder configuration.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    /**
     * Each getter returns the lazy instance, so repeated calls give the same DAO.
     */
    override fun getMusicItemDao(): SuspendListAction {
        return _suspendListAction
    }

    override fun getStyleDao(): MusicItemTransactionDao {
        return _musicItemTransactionDao
    }

    override fun getVoiceItemDao(): DaoBase {
        return _daoBase
    }

    override fun getSingerItemDao(): DatePrefsDataSource {
        return _datePrefsDataSource
    }

    override fun getNotificationAlarmTaskDao(): NotificationAlarmTaskDaoImpl {
        return _notificationAlarmTaskDao
    }

    override fun getProofItemDao(): ItemStatusQuery {
        return _itemStatusQuery
    }

    /**
     * Schema version 11: creates the tables on a new install and checks, after the migrations of
     * an older file, that each table has the columns the entities map.
     */
    private inner class OpenDelegate : RoomOpenHelper.Delegate(11) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            // The column names are backquoted, which lets keyword names such as order and desc
            // work. StyleDb, for example, becomes CREATE TABLE IF NOT EXISTS `StyleDb` (`id` TEXT
            // NOT NULL, `previewUrlLocal` TEXT NOT NULL, …, PRIMARY KEY(`id`)).
            for ((table, columns) in TABLES) {
                val definitions = columns.joinToString(", ") { "`${it.name}` ${it.type}${if (it.notNull) " NOT NULL" else ""}" }
                // Only a single-column key is supported. first throws if a table has no key
                // column, and every list in TABLES marks exactly one.
                val key = columns.first { it.isPrimaryKey }.name
                db.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($definitions, PRIMARY KEY(`$key`))")
            }
            // The master table stores the identity hash so that later opens can compare it.
            db.execSQL(RoomMasterTable.CREATE_QUERY)
            db.execSQL(RoomMasterTable.createInsertQuery("5044f176da6584aaeec23bda16d7f8bb"))
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) {
            // The tables are dropped first, and only then are the callbacks told that a
            // destructive migration happened.
            TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            mCallbacks?.forEach { it.onDestructiveMigration(db) }
        }

        /**
         * This runs only for a newly created file, after createAllTables.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            mCallbacks?.forEach { it.onCreate(db) }
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            // The database reference and the invalidation tracker are set up before user callbacks
            // run, so those callbacks can already use the database.
            mDatabase = db
            internalInitInvalidationTracker(db)
            mCallbacks?.forEach { it.onOpen(db) }
        }

        override fun onPreMigrate(db: SupportSQLiteDatabase) {
            dropFtsSyncTriggers(db)
        }

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            for ((table, columns) in TABLES) {
                // The expected table has the TABLES columns keyed by name and empty foreign-key
                // and index sets, and it is compared against what the file actually contains.
                val expected = TableInfo(table, columns.associateBy { it.name }, HashSet(), HashSet())
                val found = TableInfo.read(db, table)
                if (expected != found) {
                    // Validation stops at the first table that differs, and the message shows both
                    // the expected and the found layout.
                    return RoomOpenHelper.ValidationResult(false, "$table.\n Expected:\n$expected\n Found:\n$found")
                }
            }
            return RoomOpenHelper.ValidationResult(true, null)
        }
    }

    private companion object {
        /**
         * A primary-key column gets position 1 in the key and all others get 0. No column has a
         * default value.
         */
        fun column(name: String, type: String, notNull: Boolean, primaryKey: Boolean = false) =
            TableInfo.Column(name, type, notNull, if (primaryKey) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)

        /** The entities' columns, table by table, in the order the insert adapters bind them. */
        val TABLES = linkedMapOf(
            "StyleDb" to listOf(
                column("id", "TEXT", true, primaryKey = true), column("previewUrlLocal", "TEXT", true),
                column("title_en", "TEXT", true), column("title_de", "TEXT", true),
                column("title_fr", "TEXT", true), column("title_pt", "TEXT", true),
            ),
            "MusicItemDb" to listOf(
                column("generationId", "TEXT", false), column("requestId", "TEXT", true, primaryKey = true),
                column("timestamp", "INTEGER", true), column("userName", "TEXT", false),
                column("name", "TEXT", false), column("lyrics", "TEXT", false), column("style", "TEXT", false),
                column("desc", "TEXT", false), column("playCount", "INTEGER", false),
                column("previewUrlRemote", "TEXT", false), column("previewUrlLocal", "TEXT", false),
                column("status", "TEXT", true), column("urlRemote", "TEXT", false), column("urlLocal", "TEXT", false),
                column("proofId", "TEXT", false), column("isFast", "INTEGER", true),
                column("countRequests", "INTEGER", true), column("generationMode", "TEXT", true),
                column("lyricsInputFillType", "TEXT", true), column("descInputFillType", "TEXT", true),
                column("isPublic", "INTEGER", true),
            ),
            "ProofItemDb" to listOf(
                column("proofId", "TEXT", true, primaryKey = true), column("timestamp", "INTEGER", true),
                column("musicId", "TEXT", false), column("ownerName", "TEXT", false),
                column("countryCode", "TEXT", false), column("status", "TEXT", true),
                column("urlRemote", "TEXT", false), column("urlLocal", "TEXT", false),
            ),
            "NotificationAlarmTaskDb" to listOf(
                column("notificationId", "INTEGER", true, primaryKey = true), column("createTime", "INTEGER", true),
                column("startTime", "INTEGER", true), column("interval", "INTEGER", true),
                column("windowLength", "INTEGER", true), column("endTime", "INTEGER", true),
                column("notificationType", "TEXT", true), column("isSentToAnalytics", "INTEGER", true),
            ),
            "VoiceItemDb" to itemColumns("voiceId", "voiceName"),
            "SingerItemDb" to itemColumns("singerId", "singerName"),
        )

        /**
         * VoiceItemDb and SingerItemDb share this shape and differ only in their id and name
         * column names. TABLES can call this function during initialization because it reads no
         * companion state.
         */
        fun itemColumns(id: String, name: String) = listOf(
            column(id, "TEXT", true, primaryKey = true), column(name, "TEXT", true), column("status", "TEXT", true),
            column("duration", "INTEGER", false), column("filesize", "INTEGER", false),
            column("urlRemote", "TEXT", false), column("urlLocal", "TEXT", false), column("source", "TEXT", true),
            column("timestamp", "INTEGER", true), column("order", "INTEGER", true),
        )
    }
}
