/*
 * Runs Room's database, its DAOs and the repositories built on them against Robolectric's SQLite.
 * Each test opens a database through open(), which records it so that close() releases it after
 * the test. Most tests use an in-memory database; the migration test first writes a file at
 * version 6 by hand and then opens it. Rows go in through insert(), which runs a
 * DaoOperationCallable inside a Room transaction. They are read back through DAO methods,
 * MusicItemRepository, StyleRepository and a raw query.
 */
package org.bridera.beltara.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.database.dao.DaoOperationCallable
import app.database.dao.MusicItemDao
import app.database.dao.MusicItemTransactionDao
import app.flow2.StyleRepository
import app.media2.AssetReader
import app.database.dao.MusicItemWithProofListCall
import beltara.coroutines.MusicItemRepository
import db.migrations.DatabaseMigration
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.database.model.MusicItemDb.Status
import org.bridera.beltara.database.model.MusicItemWithProof
import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.database.model.StyleDb
import org.bridera.beltara.database.model.TextLangDb
import org.bridera.beltara.models.music.MusicItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The generated Room code of the tree (AppDatabase_Impl, the DAOs and their callables) on SQLite. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * The Robolectric application, used to build the databases, to resolve the database file path
     * and to create the asset reader.
     */
    private val context = RuntimeEnvironment.getApplication()

    // The migrations as the database definition adds them, one per version step.
    private val migrations = arrayOf(
        DatabaseMigration(1, 2, 1), DatabaseMigration(2, 3, 2), DatabaseMigration(3, 4, 3),
        DatabaseMigration(4, 5, 4), DatabaseMigration(5, 6, 5), DatabaseMigration(6, 7, 6),
        DatabaseMigration(7, 8, 7), DatabaseMigration(8, 9, 8), DatabaseMigration(9, 10, 9),
        DatabaseMigration(10, 11, 0),
    )
    /**
     * Holds only the last database opened; each test opens exactly one. It is still null if a test
     * fails before opening.
     */
    private var db: AppDatabase? = null

    /**
     * Runs after every test, including failed ones, so no database is left open.
     */
    @After
    fun close() {
        db?.close()
    }

    /**
     * With no name the database lives in memory and is created at the current schema. With a name,
     * Room opens that file and runs the migrations from the version stored in it.
     */
    private fun open(name: String? = null): AppDatabase =
        (if (name == null) Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        else Room.databaseBuilder(context, AppDatabase::class.java, name))
            .addMigrations(*migrations).build().also { db = it }

    /**
     * Builds a row with request id id, generation id "g-id", the given timestamp in millis and the
     * given status; test one reads its descInputFillType back as RANDOM.
     */
    private fun music(id: String, time: Long, status: Status) = MusicItemDb(
        "g-$id", id, Calendar.getInstance().apply { timeInMillis = time }, null, "song $id", null, "pop", null, 0,
        null, null, status, null, null, null, false, 1, MusicItemDb.GenerationMode.SIMPLE,
        MusicItemDb.InputFillType.EMPTY, MusicItemDb.InputFillType.RANDOM, false,
    )

    /**
     * The second argument true runs the callable in a transaction; the tests pass kind 0 with
     * music rows and 1 with the proof row.
     */
    private suspend fun insert(database: AppDatabase, dao: Any, item: Any, kind: Int) {
        CoroutinesRoom.execute(database, true, DaoOperationCallable(dao, item, kind))
    }

    @Test
    fun musicItemsAreReadByStatusNewestFirstAndUpdated() = runBlocking {
        val database = open()
        val dao = database.getMusicItemDao()
        insert(database, dao, music("a", 1_000, Status.DOWNLOAD_TRACKS_SUCCESSFULLY), 0)
        insert(database, dao, music("b", 3_000, Status.ERROR_MODERATION_FAILED), 0)
        insert(database, dao, music("c", 2_000, Status.REQUEST_STARTED), 0)

        // Only rows whose status is in the list are returned, newest first: b (3000) comes before
        // a (1000), and c (REQUEST_STARTED) is left out.
        val found = dao.execute(listOf(Status.DOWNLOAD_TRACKS_SUCCESSFULLY, Status.ERROR_MODERATION_FAILED))
        assertEquals(listOf("b", "a"), found.map { it.requestId })
        assertEquals(1_000L, found[1].timestamp.timeInMillis)
        assertEquals(MusicItemDb.InputFillType.RANDOM, found[1].descInputFillType)

        // The program reads them through its local music source, as models.
        val local = MusicItemRepository(dao)
        local.updateStatus("b", MusicItem.Status.TRASH)
        // The pending list holds the TRASH row b and the REQUEST_STARTED row c, newest first, and
        // excludes the downloaded row a.
        assertEquals(listOf("b", "c"), local.getPendingItems().map { it.requestId.value })
        assertEquals(MusicItem.Status.TRASH, local.getMusicItemByRequestId("b")!!.status)
        assertNull(local.getMusicItemByRequestId("missing"))
        // All rows come back newest first: b 3000, c 2000, a 1000.
        assertEquals(listOf("b", "c", "a"), local.getAllMusicItems().map { it.requestId.value })
    }

    @Test
    fun proofsAreJoinedToTheirTracksAndReadByStatus() = runBlocking {
        val database = open()
        val dao = database.getMusicItemDao() as MusicItemDao
        val proofs = database.getProofItemDao()
        insert(database, dao, music("a", 1_000, Status.DOWNLOAD_TRACKS_SUCCESSFULLY), 0)
        insert(database, dao, music("b", 2_000, Status.DOWNLOAD_TRACKS_SUCCESSFULLY), 0)
        // The third field "b" ties this proof to track b.
        val proof = ProofItemDb("p1", Calendar.getInstance(), "b", "Ann", "DE", ProofItemDb.Status.DOWNLOADING, "u", null)
        insert(database, proofs, proof, 1)

        // No bind arguments; ascending timestamp puts a (1000) before b (2000).
        val query = RoomSQLiteQuery.acquire("SELECT * FROM MusicItemDb ORDER BY timestamp", 0)
        @Suppress("UNCHECKED_CAST")
        val joined = CoroutinesRoom.execute(database, true, null, MusicItemWithProofListCall(dao as MusicItemDao, query)) as List<MusicItemWithProof>
        // Track a has no proof, so its joined proof is null; b carries p1.
        assertEquals(listOf(null, "p1"), joined.map { it.proof?.proofId })
        assertEquals("DE", joined[1].proof!!.countryCode)

        assertEquals(listOf("p1"), proofs.queryItems(listOf(ProofItemDb.Status.DOWNLOADING)).map { it.proofId })
        // A status with no matching proof gives an empty list, not null.
        assertEquals(emptyList<ProofItemDb>(), proofs.queryItems(listOf(ProofItemDb.Status.TRASH)))
    }

    @Test
    fun unplayedCountFlowEmitsAgainAfterAnInsert() = runBlocking {
        val database = open()
        val dao = database.getMusicItemDao()
        insert(database, dao, music("a", 1_000, Status.DOWNLOAD_TRACKS_SUCCESSFULLY), 0)
        insert(database, dao, music("b", 1_000, Status.REQUEST_STARTED), 0)
        // An unlimited channel means the collector never suspends on send while the test waits.
        val counts = Channel<Int>(Channel.UNLIMITED)
        val job = launch(Dispatchers.IO) {
            dao.observeMusicItemsCountByPlayStatusAndStatuses(listOf(Status.DOWNLOAD_TRACKS_SUCCESSFULLY))
                .collect { counts.send(it) }
        }
        // The first emission counts only a; b's REQUEST_STARTED status does not match.
        assertEquals(1, counts.receive())
        insert(database, dao, music("c", 2_000, Status.DOWNLOAD_TRACKS_SUCCESSFULLY), 0)
        // Room re-runs the observed query after the insert into the table, and the count becomes 2
        // (a and c).
        assertEquals(2, counts.receive())
        // Collection never ends by itself, so the job is cancelled to let runBlocking return.
        job.cancel()
    }

    @Test
    fun stylesAreReplacedAsAWholeAndReadThroughTheStyleRepository() = runBlocking {
        val database = open()
        val styles = StyleRepository(database.getStyleDao(), AssetReader(context), Json)
        // A fresh database has no style rows.
        assertEquals(true, styles.hasNoStyles())
        fun style(id: String) = StyleDb(id, "styles/$id.png", TextLangDb("$id en", "$id de", "$id fr", "$id pt"))

        // The second call replaces the whole set, so only jazz remains and getStyle("pop") is
        // null.
        MusicItemTransactionDao.insertItemsInTransaction(database.getStyleDao(), arrayListOf(style("pop"), style("rock")))
        MusicItemTransactionDao.insertItemsInTransaction(database.getStyleDao(), arrayListOf(style("jazz")))

        assertEquals(false, styles.hasNoStyles())
        assertNull(styles.getStyle("pop"))
        assertEquals("jazz de", styles.getStyle("jazz")!!.title.de)
    }

    @Test
    fun aVersion6FileIsMigratedToTheCurrentSchema() = runBlocking {
        // Any file left from an earlier run is deleted, so the old schema is written fresh.
        val file = context.getDatabasePath("migrated.db").apply { parentFile!!.mkdirs(); delete() }
        // The version 6 tables are written with the plain SQLite API; use closes this handle
        // before Room opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL(
                "CREATE TABLE MusicItemDb (generationId TEXT, requestId TEXT NOT NULL PRIMARY KEY, timestamp INTEGER NOT NULL, " +
                    "name TEXT, lyrics TEXT, style TEXT, `desc` TEXT, previewUrlRemote TEXT, previewUrlLocal TEXT, " +
                    "status TEXT NOT NULL, urlRemote TEXT, urlLocal TEXT, isFast INTEGER NOT NULL, countRequests INTEGER NOT NULL, " +
                    "isCustomMode INTEGER NOT NULL, lyricsInputFillType TEXT NOT NULL, descInputFillType TEXT NOT NULL)"
            )
            old.execSQL("CREATE TABLE CurrentUser (id TEXT)")
            old.execSQL("CREATE TABLE StyleDb (id TEXT NOT NULL PRIMARY KEY, previewUrlLocal TEXT NOT NULL, title_en TEXT NOT NULL)")
            old.execSQL(
                "CREATE TABLE NotificationAlarmTaskDb (notificationId INTEGER NOT NULL PRIMARY KEY, createTime INTEGER NOT NULL, " +
                    "startTime INTEGER NOT NULL, interval INTEGER NOT NULL, windowLength INTEGER NOT NULL, endTime INTEGER NOT NULL, " +
                    "notificationType TEXT NOT NULL, isSentToAnalytics INTEGER NOT NULL)"
            )
            // The old row has style 'EDM', isCustomMode 1 and no playCount column.
            old.execSQL(
                "INSERT INTO MusicItemDb VALUES ('g', 'r1', 5, 'n', 'l', 'EDM', 'd', null, null, 'RESULTS_SAVED', null, null, 0, 2, 1, 'EMPTY', 'CUSTOM')"
            )
            old.execSQL("INSERT INTO StyleDb VALUES ('pop', 'p', 'Pop')")
            // Stores version 6 in the file, so Room runs the listed migrations from 6 onward when
            // it opens it.
            old.version = 6
        }

        val database = open("migrated.db")
        val item = database.getMusicItemDao().getMusicItemByRequestId("r1")!!
        // After migration, 'EDM' reads as "electronic dance music", isCustomMode 1 becomes CUSTOM,
        // and the added playCount reads 0.
        assertEquals("electronic dance music", item.style)
        assertEquals(MusicItemDb.GenerationMode.CUSTOM, item.generationMode)
        assertEquals(0, item.playCount)
        // The style table is empty after migration, although a row was inserted at version 6.
        assertEquals(0, database.getStyleDao().getStyleCount())
    }
}
