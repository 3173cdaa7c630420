/*
 * Drives the limits manager, and the singer and voice managers built on it, against ServerTest's
 * test server, whose context, db and scope these tests use. One preferences DataStore, a
 * TokensRepository and a subscription flow go into a LimitsSetup built lazily on first use. That
 * setup hands back the scopes, flags, repositories, network state and the manager. Each test
 * starts work on the shared scope or calls suspend methods directly. It then polls flows, Room or
 * the server with timeouts, flushing the Robolectric main looper where view models post their
 * work.
 */
package app.main

import android.graphics.Bitmap
import android.os.Looper
import app.audio.AudioFocusController
import app.audio.VoiceRecorder
import app.di5.AccountProvider
import app.flow.prefs.AudioRecordPrefs
import app.manager.AppStateDelegate
import app.manager.AudioFocusDelegate
import app.manager.AudioRecordDelegate
import app.manager.AvailableNetwork
import app.manager.DateDelegate
import app.manager.DateStateSource
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.manager.VoicePlayDelegate
import app.repository.AudioFocusRepository
import app.repository.AudioRecordRepository
import app.repository.VoicePlayRepository
import app.audio.MediaPlayerController
import app.audiorecord.ui.ItemStatus
import app.flow.network.NetworkAvailabilityChecker
import app.navigation.ActivityProvider
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.voice.jobs.Delete
import app.voice.jobs.Edit
import app.voice.jobs.NameChanged
import app.voice.jobs.NotEmpty
import app.feedback.BottomSheetDismissed
import org.bridera.beltara.models.audiorecord.RecordId
import app.voice.jobs.VoiceRecordViewModel
import app.voice.jobs.stopAndRelease
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import app.coroutine.flow.LanguageRepository
import app.flow.prefs.LanguageRepository as LangPrefs
import app.remote.RemoteConfigManager
import app.repository.AppConfigRepository
import app.repository.LangRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import resources.delegates.StringRepositoryDelegate
import analytics2.MainTrackerAnalytics
import app.analytics.events.RecordStartEvents
import app.di5.AndroidContextProvider
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import java.io.File
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.data.AuthTokenHolder
import app.data.DateFormats
import app.data.DateLocalSource
import app.database.dao.ProofItemDao
import app.database.dao.SingerItemDao
import app.database.dao.VoiceItemDao
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.domain.TestBilling
import app.download.MusicDownloader
import app.events.AuthEventBusImpl
import app.files.FileStorage
import app.flow.prefs.SettingsDataSource
import app.flow.prefs.TokensRepository
import app.flow.prefs.UserPrefsDataSource
import app.media2.AudioTaggerHolder
import app.media2.BannerRenderer
import app.platform.ScopesProvider2
import app.proof.ProofLocalDataSource
import app.remote.AuthRepositoryImpl
import app.remote.DateRemoteRepository
import app.remote.ProofRemoteRepository
import app.remote.VocalRepository
import app.repository.AuthRepository
import app.repository.DateRepository
import app.repository.NetworkStateRepository
import app.repository.ProofRepository
import app.repository.TokenStateRepository
import app.repository.VoiceRepositoryImpl
import app.singer.data.SingerLocalDataSourceImpl
import app.tagger.DataSource
import app.voice.VoiceItemRepositoryImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.ServerPrem
import org.bridera.beltara.models.billing.SubscriptionState
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.resources.ResDimenName
import org.bridera.beltara.models.resources.ResDrawableName
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.PremiumStateFetcher
import app.repository.DebugPrefsDelegate
import app.repository.PremiumManagerImpl
import org.bridera.beltara.models.TokensCount
import subscription.SubscriptionInfo
import tokens.TokensViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.SingerRemoteDataSource
import resources.delegates.DimenProvider
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableProvider
import resources.delegates.DrawableRepositoryDelegate
import repository.SingerRepositoryImpl
import app.remote.SingerRepositoryImpl as SingerRemote

/** The limits manager's sync, started as the Application starts it, and the singers over it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionLimitsManagerTest : ServerTest(stepMillis = 100) {
    /**
     * Opened on ServerTest's scope and shared by the tokens, consent, premium, settings and
     * language stores below, so all of them read and write the same file.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("limits") }
    private val tokens = TokensRepository(dataStore)
    /**
     * Starts Undefined; the tests set Unsubscribed before the work that reads the subscription.
     */
    private val subscription = MutableStateFlow<SubscriptionState>(SubscriptionState.Undefined)
    @Volatile private var revoked = 0
    /**
     * Lazy, so the setup is built on first use, after the fields it takes exist, and only once per
     * test instance; the getters below read through it instead of copying its values.
     */
    private val setup by lazy { LimitsSetup(context, db, dataStore, tokens, subscription) { revoked++ } }
    private val scopes get() = setup.scopes
    private val flags get() = setup.flags
    private val singers get() = setup.singers
    private val dates get() = setup.dates
    private val voices get() = setup.voices
    private val network get() = setup.network

    private fun manager() = setup.manager()

    @Test
    fun listeningRefreshesTokensAndEveryLimitFromTheServer() = runBlocking {
        val manager = manager()
        // A stored premium flag that the server no longer confirms: the store's purchases are queried again.
        tokens.saveTokensData(tokens.loadTokensData().copy(prem = ServerPrem(true)))
        subscription.value = SubscriptionState.Unsubscribed
        // startListening is launched on the shared scope so the test can go on and watch the
        // states it fills.
        scope.launch { manager.startListening() }

        // Waits until all three limit totals are non-zero and the stored premium flag has been
        // cleared; after 10 seconds withTimeout fails the test.
        withTimeout(10_000) {
            while (manager.proofLimitsState.value.total.value == 0 || manager.vocalLimitsState.value.total.value == 0 ||
                manager.singerLimitsState.value.total.value == 0 || tokens.loadTokensData().prem.value) delay(50)
        }
        val saved = tokens.loadTokensData()
        // The values the test server returns are a bonus of 10 and a frequency of 7. The premium
        // flag the server did not confirm is stored as false, and the revoke callback ran exactly
        // once.
        assertEquals(10, saved.tokensBonus.value)
        assertEquals(7, saved.frequency.value)
        assertFalse(saved.prem.value)
        assertEquals(1, revoked)
        // Proof limits show 3 available, vocal limits a total of 5, and singer limits 5 available.
        assertEquals(3, manager.proofLimitsState.value.available.value)
        assertEquals(5, manager.vocalLimitsState.value.total.value)
        assertEquals(5, manager.singerLimitsState.value.available.value)
    }

    @Test
    fun tokensSyncedFromTheServerShowInTheTokensState() = runBlocking {
        val manager = manager()
        // The premium checker gets its own scopes holder so the test can cancel those scopes at
        // its end.
        val tokenState = TokenStateRepository(tokens)
        val premiumScopes = CoroutineScopesHolder(DispatchersImpl())
        val premium = PremiumStatusChecker(DispatchersImpl(), PremiumManagerImpl(ScopesProvider2(premiumScopes), network, tokenState,
            manager.billingRepository, DebugPrefsDelegate(ConsentPreferences(dataStore)), PremiumStateFetcher(dataStore)))
        val viewModel = TokensViewModel(tokenState, manager.billingRepository, premium)
        subscription.value = SubscriptionState.Unsubscribed
        // Written by the collector below: token count, subscription info and a flag.
        var state: Triple<TokensCount, SubscriptionInfo, Boolean>? = null
        scope.launch { viewModel.tokensState.collect { state = it } }
        // The limits sync (TokensSyncContinuation, GET /api/auth/v1/limits) stores the server's balance.
        manager.refreshVoiceLimits()
        // Work posted to the main looper runs only when Robolectric idles it. Each round therefore
        // flushes it before checking for the balance of 10 the server returns.
        withTimeout(10_000) { while (state?.first?.value != 10) { shadowOf(Looper.getMainLooper()).idle(); delay(50) } }
        assertEquals(SubscriptionState.Unsubscribed, state!!.second)
        assertFalse(state!!.third)
        // Cancels the premium checker's three scopes so their coroutines do not outlive the test.
        listOf(premiumScopes.getMainScope(), premiumScopes.getIoScope(), premiumScopes.getDefaultScope()).forEach { it.cancel() }
    }

    @Test
    fun singerIsAddedFromARecordingUploadedRenamedAndSyncedBack() = runBlocking {
        val limits = manager()
        val singerManager = setup.singerManager(limits)
        // 4096 bytes of a repeating byte pattern, so sizes can be checked after copying and
        // uploading.
        val take = File(context.cacheDir, "take.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }

        val added = singerManager.createSingerFromRecord(RecordFile(RecordUrl(take.path), 300, take.length(), RecordFile.Source.RECORD)).getOrThrow()
        // saveSinger uploads the singer; its result is cast to SingerItem to read the id it now
        // has.
        val uploaded = singerManager.saveSinger(added).getOrThrow() as SingerItem
        // Gives the uploaded singer the name "Ann's voice"; the assertions below show that Room
        // and the server both hold it.
        singerManager.loadSingerBrief(uploaded.id, "Ann's voice").getOrThrow()

        // A new singer gets a numbered default name, and its local copy keeps all 4096 bytes.
        assertEquals("Singer 1", added.name.value)
        assertEquals(4096L, File(added.urlLocal!!.value).length())
        val stored = singers.singerLocalDataSource.getBySingerId(uploaded.id.value)!!
        assertEquals("Ann's voice", stored.name.value)
        assertEquals(AudioRecordItem.Status.REQUEST_SUCCESSFULLY, stored.status)
        assertEquals("Ann's voice", singers.fetchSingerItem(uploaded.id).getOrThrow().name.value)
        // No row remains under the id the singer had before upload: the stored row sits under the
        // uploaded id.
        assertEquals(null, singers.singerLocalDataSource.getBySingerId(added.id.value))

        // The background task brings the server's singers back into the store.
        singers.singerLocalDataSource.deleteByRecordId(uploaded.id)
        // With the row deleted, only the background sync can bring it back, which is what the loop
        // waits for.
        singerManager.startBackgroundTask()
        withTimeout(10_000) { while (singers.singerLocalDataSource.getBySingerId(uploaded.id.value) == null) delay(50) }
    }
    @Test
    fun trainedSingerIsSavedBySyncAndChosenSingerShowsInTheBrief() = runBlocking {
        val singerManager = setup.singerManager()
        val take = File(context.cacheDir, "train.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val uploaded = singerManager.saveSinger(singerManager.createSingerFromRecord(
            RecordFile(RecordUrl(take.path), 300, take.length(), RecordFile.Source.FILES)).getOrThrow()).getOrThrow() as SingerItem
        // Right after upload, the single stored singer has status REQUEST_SUCCESSFULLY.
        assertTrue(singers.singerItemsFlow.first().single().status == AudioRecordItem.Status.REQUEST_SUCCESSFULLY)

        // The server trains it (completed after two steps); the sync job started by restartSync stores the result.
        delay(300)
        singerManager.restartSync()
        // The sync counts new results in the settings store, read with a default of 0; reaching 1
        // means this singer's result was saved.
        withTimeout(10_000) { while (app.flow.prefs.CoroutineInvoker.readValueOrDefault(0, dataStore, SettingsDataSource.NEW_RESULTS_COUNT_KEY) != 1) delay(50) }
        assertEquals(AudioRecordItem.Status.RESULTS_SAVED, singers.singerItemsFlow.first().single().status)

        // Choosing it as the current singer: the manager's brief follows the stored id.
        singerManager.resetRecord(uploaded.id.value)
        // Waits for the first brief whose id matches.
        withTimeout(10_000) { singerManager.getSingerBrief().first { it.id == uploaded.id } }
        assertEquals("Singer 1", singerManager.getSingerBrief().value.name.value)
    }

    @Test
    fun voiceIsRecordedUploadedProcessedSelectedAndRenamed() = runBlocking {
        // Deletes any FirebaseApp left from an earlier test, since a second default app cannot be
        // initialized. It then sets one up with minimal options for the remote config.
        FirebaseApp.getApps(context).forEach { it.delete() }; FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val limits = manager()
        // The context provider is given the test's application directly.
        val contextProvider = AndroidContextProvider().apply { this.context = this@SessionLimitsManagerTest.context }
        val strings = StringResourcesDelegate(StringResources(contextProvider))
        val resources = ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(strings)))
        // The app config reads the remote config and the network state on the shared scopes.
        val config = AppConfigRepository(RemoteConfigManager(Json), network, ScopesProvider2(scopes))
        // The remote config's defaults are set asynchronously; the texts to sing are read from them.
        withTimeout(30_000) { while ((app.repository.ConfigValueSupplier(config, 2)() as Map<*, *>).isEmpty()) delay(50) }
        // The voice manager starts working as soon as it is built, which the loop below waits on.
        val voiceManager = VoiceRecordManager(scopes, limits, resources,
            AuthEventBusImpl(), voices, dates, config,
            LangRepository(LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(strings))),
            RecordStartEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        // The manager's start lists the server's voices into Room, then starts its sync job; an upload meanwhile races that list.
        withTimeout(5_000) { while (voiceManager.syncJob == null) delay(10) }
        val take = File(context.cacheDir, "voice.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }

        // Saving stores the take locally under a numbered default name.
        val added = voiceManager.saveRecordedFile(RecordFile(RecordUrl(take.path), 20, take.length(), RecordFile.Source.RECORD)).getOrThrow()
        assertEquals("Voice 1", added.name.value)
        voiceManager.submitVoiceItem(added).getOrThrow()
        // Takes the first non-empty emission, which must hold exactly the one voice.
        val uploaded = voiceManager.voiceItemsFlow.first { it.isNotEmpty() }.single()
        assertEquals(AudioRecordItem.Status.REQUEST_SUCCESSFULLY, uploaded.status)
        // The sync job polls the server until it has processed the voice.
        voiceManager.restartSyncJob()
        // The status becomes RESULTS_SAVED only after the restarted sync job has polled the server
        // long enough.
        withTimeout(30_000) { voiceManager.voiceItemsFlow.first { it.single().status == AudioRecordItem.Status.RESULTS_SAVED } }

        // The voice list shows it; choosing it there selects it.
        val list = VoiceRecordViewModel(Navigator(object : ScopesListener { override fun getIoScope() = scopes.getIoScope() },
                object : ActivityProvider { override fun getActivity() = null }),
            voiceManager, AudioRecordController(
                VoicePlayRepository(VoicePlayDelegate(MediaPlayerController(contextProvider, AccountProvider()))),
                AudioRecordRepository(AudioRecordDelegate(VoiceRecorder(contextProvider)), object : AudioRecordPrefs {}),
                AudioFocusRepository(AudioFocusDelegate(AudioFocusController(contextProvider)))),
            resources, SharedTextEmitter(scopes), EventHub(DispatchersImpl()), NetworkAvailabilityChecker(network))
        // The list view model posts to the main looper, so awaitMain idles it until the one item
        // shows as STOPPED.
        awaitMain { list.recordItemsFlow.value.singleOrNull()?.status == ItemStatus.STOPPED }
        assertEquals(NotEmpty, list.voiceListStateFlow.value)
        // Selection is made by setting the view model's id; stopAndRelease(list) runs before the
        // test waits for the selection to reach the manager.
        list.selectedRecordId.value = uploaded.id
        stopAndRelease(list)
        awaitMain { list.recordItemsFlow.value.single().isSelected && voiceManager.selectedVoiceBriefFlow.value.id == uploaded.id }
        // Renamed in the list: the edit, the typed name, the save button.
        list.onVoiceItemAction(uploaded.id, Edit(uploaded.name.value))
        list.onVoiceItemAction(uploaded.id, NameChanged("Ann's voice"))
        assertTrue(list.dialogStateFlow.value.isChanged)
        list.onBtnSaveClicked()
        // Waits both for the manager's brief to carry the new name and for the dialog to close.
        awaitMain { voiceManager.selectedVoiceBriefFlow.value.name.value == "Ann's voice" && !list.dialogStateFlow.value.isVisible }
        assertEquals("Ann's voice", voiceManager.voiceItemsFlow.first().single().name.value)
        // Page 0 of the server's voices holds the same name.
        assertEquals("Ann's voice", voices.fetchPage(0).getOrThrow().items.single().name.value)
        // The texts to sing of the current language come from the remote config's defaults.
        assertTrue(withTimeout(30_000) { voiceManager.voiceItemsStateFlow.first { it.isNotEmpty() } }.isNotEmpty())

        // Deleted in the list after its confirmation sheet: gone on the server and here, the selection reset.
        list.onVoiceItemAction(uploaded.id, Delete)
        // Deletion goes ahead only after the sheet's main button confirms it.
        list.onConfirmDeleteVoiceMainBtnClicked()
        // Waits for an empty list and for the selection to return to RecordId.Undefined.
        awaitMain { list.recordItemsFlow.value.isEmpty() && voiceManager.selectedVoiceBriefFlow.value.id == RecordId.Undefined }
        assertEquals(BottomSheetDismissed, list.bottomSheetStateFlow.value)
        assertTrue(voices.fetchPage(0).getOrThrow().items.isEmpty())
    }

    @Test
    fun recordedVoiceIsUploadedUnderTheServersIdUntilTheUploadLimit() = runBlocking {
        FirebaseApp.getApps(context).forEach { it.delete() }; FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val contextProvider = AndroidContextProvider().apply { this.context = this@SessionLimitsManagerTest.context }
        val strings = StringResourcesDelegate(StringResources(contextProvider))
        val voiceManager = VoiceRecordManager(scopes, manager(), ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(strings))),
            AuthEventBusImpl(), voices, dates, AppConfigRepository(RemoteConfigManager(Json), network, ScopesProvider2(scopes)),
            LangRepository(LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(strings))),
            RecordStartEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        // The manager's start lists the server's voices into Room, then starts its sync job; an upload meanwhile races that list.
        withTimeout(5_000) { while (voiceManager.syncJob == null) delay(10) }
        // The recorder is kept so its latest file can be read after recording stops.
        val recorder = VoiceRecorder(contextProvider)
        val controller = AudioRecordController(
            VoicePlayRepository(VoicePlayDelegate(MediaPlayerController(contextProvider, AccountProvider()))),
            AudioRecordRepository(AudioRecordDelegate(recorder), object : AudioRecordPrefs {}),
            AudioFocusRepository(AudioFocusDelegate(AudioFocusController(contextProvider))))
        controller.startRecording()
        // Moves Robolectric's clock 15 seconds on between start and stop; the server later reports
        // that duration.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15))
        controller.stopRecording()
        // The !! fails the test if the recorder has no latest file after stopping.
        val take = recorder.latestFile()!!

        // Robolectric's recorder writes no audio: an empty take is refused before anything is stored or sent.
        assertTrue(voiceManager.saveRecordedFile(take).isFailure)
        // The refused save left Room empty.
        assertTrue(voices.voiceLocalDataSource.getAll().isEmpty())
        // Writing 4096 bytes into the same take lets the next save succeed.
        File(take.url.value).writeBytes(ByteArray(4096) { it.toByte() })
        val saved = voiceManager.saveRecordedFile(take).getOrThrow()
        voiceManager.submitVoiceItem(saved).getOrThrow()
        // Room's row now stands under the id the server gave the upload, which holds the take's bytes.
        val row = voices.voiceLocalDataSource.getAll().single()
        val remote = voices.fetchPage(0).getOrThrow().items.single()
        assertEquals(remote.id, row.id)
        // The id differs from the one the save gave, so after upload the row was moved to the
        // server's id.
        assertNotEquals(saved.id, row.id)
        assertEquals(AudioRecordItem.Status.REQUEST_SUCCESSFULLY, row.status)
        // The duration of 15 follows from the clock advance, and the size of 4096 from the written
        // bytes.
        assertEquals(15, remote.durationSeconds!!.value)
        assertEquals(4096L, remote.fileSize!!.value)

        // Past the server's upload limit the upload fails and the take stays in Room, not uploaded.
        repeat(4) { voiceManager.submitVoiceItem(voiceManager.saveRecordedFile(take).getOrThrow()).getOrThrow() }
        // One upload plus four more makes five; this sixth take is saved locally, but its upload
        // is refused.
        val refused = voiceManager.saveRecordedFile(take).getOrThrow()
        assertTrue(voiceManager.submitVoiceItem(refused).isFailure)
        // Its row stays REQUEST_STARTED, and the server still lists five voices.
        assertEquals(AudioRecordItem.Status.REQUEST_STARTED, voices.voiceLocalDataSource.getByVoiceId(refused.id.value)!!.status)
        assertEquals(5, voices.fetchPage(0).getOrThrow().items.size)
    }

    @Test
    fun voiceRecordedOnTheRecordingScreenIsSavedUploadedAndSelected() = runBlocking {
        FirebaseApp.getApps(context).forEach { it.delete() }; FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val contextProvider = AndroidContextProvider().apply { this.context = this@SessionLimitsManagerTest.context }
        val strings = StringResourcesDelegate(StringResources(contextProvider))
        val resources = ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(strings)))
        val voiceManager = VoiceRecordManager(scopes, manager(), resources, AuthEventBusImpl(), voices, dates,
            AppConfigRepository(RemoteConfigManager(Json), network, ScopesProvider2(scopes)),
            LangRepository(LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(strings))),
            RecordStartEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        val recorder = VoiceRecorder(contextProvider)
        val focus = AudioFocusRepository(AudioFocusDelegate(AudioFocusController(contextProvider)))
        val controller = AudioRecordController(
            VoicePlayRepository(VoicePlayDelegate(MediaPlayerController(contextProvider, AccountProvider()))),
            AudioRecordRepository(AudioRecordDelegate(recorder), object : AudioRecordPrefs {}), focus)
        // Proxies that throw with the called method's name, so the test fails if the recording
        // screen touches singers or banners on this path.
        val singers = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SingerInteractor::class.java)) { _, m, _ -> error(m.name) } as SingerInteractor
        val banners = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.html.GarmeLixInteractor::class.java)) { _, m, _ -> error(m.name) } as app.html.GarmeLixInteractor
        val viewModel = app.recording2.RecordCreateViewModel("VOICE", Navigator(object : ScopesListener { override fun getIoScope() = scopes.getIoScope() },
                object : ActivityProvider { override fun getActivity() = null }), controller, voiceManager, singers, resources,
            SharedTextEmitter(scopes), EventHub(DispatchersImpl()), PermissionInteractor(context), banners, NetworkAvailabilityChecker(network),
            app.flow.network.AudioFocusDependencies(DispatchersImpl(), focus),
            app.analytics.events.RecordingEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        // Granted before the request, so the permission check passes when recording is requested.
        org.robolectric.Shadows.shadowOf(context).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        viewModel.requestRecordPermission()
        // Idling the main looper for 35 seconds also moves Robolectric's clock, which gives the
        // 35-second duration the server reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        viewModel.onStopRecordClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After stopping, the save button is shown.
        assertTrue(viewModel.state.value.btnSaveVisible)
        // Robolectric's recorder writes no audio; the take gets bytes before it is saved.
        File(recorder.latestFile()!!.url.value).writeBytes(ByteArray(4096) { it.toByte() })

        // Runs the screen's check of the recorded file, which saves, uploads and selects the
        // voice, as the assertions below confirm.
        app.recording2.recordFileCheckAction(viewModel)
        val remote = voices.fetchPage(0).getOrThrow().items.single()
        assertEquals(35, remote.durationSeconds!!.value)
        assertEquals(AudioRecordItem.Status.REQUEST_SUCCESSFULLY, voices.voiceLocalDataSource.getByVoiceId(remote.id.value)!!.status)
        assertEquals(remote.id, voiceManager.selectedRecordId.value)
        // Processing has ended once the upload has returned.
        assertFalse(viewModel.state.value.isProcessing)
    }

    /**
     * Polls the condition for up to 10 seconds of wall time. Each round flushes the main looper so
     * posted work runs, then sleeps 20 ms so background threads can progress; check throws
     * IllegalStateException on timeout.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
