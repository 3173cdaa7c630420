/*
 * Drives music generation end to end under Robolectric against the server that ServerTest starts
 * with 400 ms steps. A request goes through MusicGenerationManager, the library is polled until
 * the server's track is stored, and then alarms and WorkManager work run until the track's audio
 * and preview are on disk. Helpers and counters come from one lazily built GenerationManagerSetup
 * over the test's context, scope and database. The second test builds the manager only after a
 * track already exists, so the manager's start alone must get it downloaded. The third test
 * restarts Koin on a server with zero tokens per user. Every wait loops with short delays inside
 * withTimeout, so a stalled step fails by timeout instead of hanging.
 */
package app.main

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di5.DispatchersImpl
import app.di5.WorkManagerHolder
import app.domain.DebugRepository
import app.flow.prefs.ConsentPreferences
import app.repository.DebugPrefsDelegate
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.GenerationRepository
import app.repository.MusicRepositoryImpl
import beltara.coroutines.MusicItemRepository
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import musicserver.MusicServer
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.app.receivers.MusicTryDownloadAlarmReceiver
import org.bridera.beltara.app.workers.music.MusicDownloadWorker
import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker
import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.styles.StyleId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 4: a generation request through the manager, the library refresh, then the alarm and worker loop to the downloaded audio. */
@RunWith(RobolectricTestRunner::class)
class MusicGenerationManagerTest : ServerTest(stepMillis = 400) {
    /**
     * Built on first use inside a test body, not when the test instance is constructed.
     */
    private val setup by lazy { GenerationManagerSetup(context, scope, db) }
    /**
     * Both getters read through the one lazy setup, so the manager and the assertions see the same
     * files and counter.
     */
    private val files get() = setup.files
    private val voiceLimitRefreshes get() = setup.voiceLimitRefreshes

    private fun musicFiles() = setup.musicFiles()

    private fun mediaFiles() = setup.mediaFiles()

    /**
     * Defaults to the setup's noMock debug source; the WorkManager comes from a lambda so each
     * test chooses which instance the manager gets.
     */
    private fun manager(library: MusicRepositoryImpl, debug: DebugRepository = setup.noMock, workManager: () -> WorkManager) =
        setup.manager(library, debug, workManager = workManager)

    @Test
    fun generatedTrackIsStoredPolledByAlarmAndWorkerAndItsAudioDownloaded() = runBlocking {
        // Local items live in the test's Room database; both remote repositories share the
        // ITracksRemoteManager that Koin resolves.
        val local = MusicItemRepository(db.getMusicItemDao())
        val library = MusicRepositoryImpl(local, MusicRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), TracksRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), files)
        val alarms = context.getSystemService(AlarmManager::class.java)!!
        // lateinit because the worker factory below captures it before the manager exists; workers
        // are only created once work runs, after the assignment.
        lateinit var generation: MusicGenerationManager
        // Answers status lookups from the library's local items; both workers get this same
        // instance.
        val musicInteractor = object : ArtistRepository {
            override suspend fun loadStatusByKey(requestId: MusicRequestId) = library.getMusicItem(requestId)
        }
        // The workers as the program's Koin worker factory builds them (KoinDefinitionFactory 25 and 26).
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            // Returning null for any other class lets WorkManager fall back to its default
            // reflective creation.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    MusicDownloadWorker::class.java.name ->
                        MusicDownloadWorker(appContext, workerParameters, WorkManagerHolder(WorkManager.getInstance(context)), generation, musicInteractor)
                    SetMusicTrackStatusCheckWorker::class.java.name ->
                        SetMusicTrackStatusCheckWorker(appContext, workerParameters, alarms, musicInteractor)
                    else -> null
                }
        }).build())
        // The lambda defers WorkManager.getInstance until the manager asks for it, which is after
        // initialize above.
        generation = manager(library) { WorkManager.getInstance(context) }
        // Copy-on-write because the collector appends from the test scope while the polling loop
        // below reads it from the runBlocking thread.
        val events = java.util.concurrent.CopyOnWriteArrayList<PlaybackCallback>()
        scope.launch { generation.generationEvents.collect { events += it } }

        // Empty name and lyrics with a description and style in SIMPLE mode; the call does not
        // wait for the server's track, hence the polling below.
        generation.startGeneration(
            MusicName(""), MusicLyrics(""), MusicDesc("a calm song about the sea"), StyleId("ambient"), "", "", "",
            MusicItem.GenerationMode.SIMPLE, false, MusicItem.InputFillType.CUSTOM, MusicItem.InputFillType.EMPTY, VocalGender.FEMALE,
        )
        // The library refresh stores the server's new tracks.
        val items = withTimeout(10_000) {
            // Page 0 of up to 40 items is fetched every 50 ms until non-empty, for up to 10 s;
            // getOrThrow makes a failed fetch fail the test at once rather than retry.
            var page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
            while (page.isEmpty()) {
                delay(50)
                page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
            }
            page
        }
        library.deleteStaleItems(items)
        // The first item is taken as the generated track, which holds because the database starts
        // with no other tracks.
        val requestId = items.first().requestId
        assertEquals(MusicItem.Status.REQUEST_SUCCESSFULLY, items.first().status)

        // The first alarm fires; each failed sync sets the next one, which the test fires at once.
        context.sendBroadcast(android.content.Intent(context, MusicTryDownloadAlarmReceiver::class.java).putExtra("KEY_MUSIC_ITEM_ID_EXTRA", requestId.value))
        // Each pass idles the main looper so posted work runs, then sends the next scheduled
        // alarm's PendingIntent by hand, since Robolectric never fires alarms by itself; a null
        // alarm skips the send.
        val done = withTimeout(20_000) {
            var item = library.getMusicItem(requestId)!!
            // The screen hears of the track once the sync that stored the download ends.
            while (item.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY || Success(requestId) !in events) {
                delay(50)
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(alarms).nextScheduledAlarm?.operation?.send()
                item = library.getMusicItem(requestId)!!
            }
            item
        }

        // Besides the track, the item's countRequests must have been raised and the setup's
        // counter must show at least one voice limit refresh.
        assertTrue(done.countRequests.value >= 1)
        assertTrue(voiceLimitRefreshes.get() > 0)
        // urlLocal holds a file path; its first four bytes must read "RIFF", so the file is the
        // server's audio and not an empty or error body.
        val audio = File(done.urlLocal!!.value)
        assertEquals("RIFF", audio.readBytes().copyOfRange(0, 4).decodeToString())
        assertTrue(File(done.previewUrlLocal!!.value).length() > 0)

        // The finished track's shareable copy.
        val shared = MusicShareHelper(DispatchersImpl(), musicFiles(), mediaFiles()).fetchMusicUrl(done).getOrThrow()
        assertTrue(shared.name.endsWith(".mp3"))
        assertTrue(audio.readBytes().contentEquals(shared.readBytes()))
    }

    @Test
    fun tracksLeftUndownloadedAreDownloadedByTheWorkTheNextStartEnqueues() = runBlocking {
        val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), TracksRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), files)
        // A track the server made while the app was not running: the library refresh stores it, not downloaded.
        GenerationRepository(app.remote.GenerationRepository(get(org.bridera.beltara.api.managers.IGenerationRemoteManager::class.java), app.media2.JsonHolder(get(Json::class.java))))
            .createTrack(MusicRequestId.random(), MusicName(""), MusicLyrics(""), MusicDesc("a calm song about the sea"), StyleId("ambient"), "", "", "", "",
                MusicItem.GenerationMode.SIMPLE, false, MusicItem.InputFillType.CUSTOM, MusicItem.InputFillType.EMPTY, false).getOrThrow()
        val items = withTimeout(10_000) {
            var page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
            while (page.isEmpty()) { delay(50); page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items }
            page
        }
        library.deleteStaleItems(items)
        val requestId = items.first().requestId
        // Finished on the server by the next start (three steps of 400 ms).
        delay(1_300)
        lateinit var generation: MusicGenerationManager
        val musicInteractor = object : ArtistRepository {
            override suspend fun loadStatusByKey(requestId: MusicRequestId) = library.getMusicItem(requestId)
        }
        // A WorkManager of its own, not the process-wide one the other test initializes.
        val workManager = androidx.work.impl.WorkManagerImpl(context, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName == MusicDownloadWorker::class.java.name) MusicDownloadWorker(appContext, workerParameters, generation.workersProvider, generation, musicInteractor) else null
        }).build())
        // No startGeneration follows: building the manager is all that can cause the download.
        generation = manager(library) { workManager }

        withTimeout(20_000) {
            // singleOrNull gives null when the unique work has no entry or more than one, which
            // keeps the loop waiting; both the work state and the item's status must be final.
            while (workManager.getWorkInfosForUniqueWork("DOWNLOAD_MUSIC_TRACK\\_${requestId.value}").get().singleOrNull()?.state != androidx.work.WorkInfo.State.SUCCEEDED ||
                library.getMusicItem(requestId)!!.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) {
                delay(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals("RIFF", File(library.getMusicItem(requestId)!!.urlLocal!!.value).readBytes().copyOfRange(0, 4).decodeToString())
    }

    @Test
    fun mockDataSetInTheDebugPrefsIsAskedOfTheServer() = runBlocking {
        // A server with no tokens left answers only mock generations.
        stopKoin()
        // use closes the zero-token server when the block ends, also on failure.
        MusicServer(tokensPerUser = 0).start().use { noTokens ->
            startApiKoin(noTokens.url)
            // Marketing consent is set true here; the DebugPrefsDelegate over these prefs replaces
            // noMock, whose getMarketingConsent returns false.
            val prefs = ConsentPreferences(PreferenceDataStoreFactory.create(scope = scope, produceFile = { context.preferencesDataStoreFile("a_i_m_p") }))
            prefs.setMarketingConsent(true)
            val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), TracksRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), files)
            // A WorkManager of its own, not the process-wide one the other test initializes.
            val generation = manager(library, DebugPrefsDelegate(prefs)) { androidx.work.impl.WorkManagerImpl(context, Configuration.Builder().build()) }

            generation.startGeneration(
                MusicName(""), MusicLyrics(""), MusicDesc("a calm song about the sea"), StyleId("ambient"), "", "", "",
                MusicItem.GenerationMode.SIMPLE, false, MusicItem.InputFillType.CUSTOM, MusicItem.InputFillType.EMPTY, VocalGender.FEMALE,
            )
            // With zero tokens, any item arriving shows the request went through as mock.
            val items = withTimeout(10_000) {
                var page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
                while (page.isEmpty()) {
                    delay(50)
                    page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
                }
                page
            }
            assertTrue(items.isNotEmpty())
        }
    }
}
