/*
 * Checks that tapping Share in the TrackMenu composable starts a share chooser whose text is the
 * server's short link, and that it logs one success analytics event. The test generates a track on
 * the server and inserts it into the Room-backed library as a library cover. It builds
 * MusicDetailViewModel from real repositories and small inline objects, renders the menu in a
 * Robolectric activity, and finds the option through the Compose semantics tree. The library and
 * the coordinator are built lazily over the test's database and scope. waitFor advances the main
 * looper between checks, so Compose and main-thread work run while the test coroutine waits.
 */
package app.music

import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.files.fileStorage
import app.repository.dateRepository
import app.uikit.theme.AppTheme
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.SettingsEvents
import app.di5.DispatchersImpl
import app.download.MusicDownloader
import app.emit.StateHandlerImpl
import app.feedback.AlternateEffect
import app.flow.network.AuthManager
import app.flow.network.ContextProvider
import app.flow.network.DeviceRestrictionDependencies
import app.flow.network.NetworkAvailabilityChecker
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.PlayerEventSource
import app.main.AppEvent
import app.main.AudioPlayerState
import app.main.ConfigSource
import app.main.DownloadCallback
import app.main.EventHub
import app.main.FeatureFlagInteractor
import app.main.MandatoryEventsInteractor
import app.main.MusicCommonOptionsFetcher
import app.main.MusicLibraryCoordinator
import app.main.MusicRepositoryFacade
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.StateHolderContract
import app.main.ToastInteractor
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.platform.ScopesProvider
import app.platform.ScopesProvider2
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.FirstLaunchMarker
import app.repository.MusicFileRepository
import app.repository.MusicRepositoryImpl
import app.repository.NetworkStateRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import beltara.coroutines.MusicItemRepository
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.resources.ResTextName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9 on the menu screen: its Share option (TrackMenu) shares the track's link and logs the result (the menu's jobs from the start: TrackMenuFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class TrackMenuTest : ServerTest() {
    /**
     * Each scope kind maps to the one test scope.
     */
    private val scopes = object : ScopesProvider {
        override fun getMainScope() = scope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }
    private val files = fileStorage(context)
    /**
     * A thread-safe list: events are added from whatever thread the view model tracks on, while
     * the test thread reads them.
     */
    private val tracked = CopyOnWriteArrayList<AnalyticsEventBuilder>()
    /**
     * setup() takes the activity through create, start and resume, so setContent can attach a
     * composition to a live window.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Each turn idles the main looper for 50 ms of simulated time and then suspends for 50 ms of
     * real time. If the condition never holds, withTimeout throws after 10 s.
     */
    private suspend fun waitFor(condition: suspend () -> Boolean) = withTimeout(10_000) {
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            delay(50)
        }
    }

    /**
     * Built on first use inside the test, not while the test class is constructed; storedTrack and
     * the coordinator share this instance, so the inserted track is the one the screen reads.
     */
    private val library by lazy {
        val tracks = koin<ITracksRemoteManager>()
        MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
    }

    /**
     * Lazy for the same reason as library, which it wraps.
     */
    private val coordinator by lazy {
        MusicLibraryCoordinator(
            scopes,
            object : MandatoryEventsInteractor { override val pendingMediator = emptyFlow<Boolean>() },
            object : FeatureFlagInteractor {
                // Every feature flag is off, and the cover check reports active.
                override fun isEnabled(key: FeatureFlagKeys) = false
                override fun isCoverActive() = true
            },
            object : app.auth.JsonParser {
                // With default settings a MutableSharedFlow has no replay, so events sent while
                // nothing collects are dropped and do not pile up.
                override val flow = MutableSharedFlow<AppEvent>()
                override suspend fun send(event: AppEvent) = flow.emit(event)
            },
            library,
            dateRepository(context),
            ForegroundApp(),
            FirstLaunchMarker(OnboardingPrefs(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("track_menu") })),
            StateHandlerImpl(),
        )
    }

    /** A cover of the user's library, made on the server and stored as the library sync stores it (a cover's menu offers no proof). */
    private suspend fun storedTrack(): MusicRequestId {
        // The same request that mockTrackIds sends, with isMock set so the server returns a ready
        // track.
        val request = GenerationRequest("song", null, "rock", null, null, null, null, false, false)
        // The cast throws if the server answers with anything but Success, which fails the test at
        // the source; the first generated item's id is used.
        val id = (koin<IGenerationRemoteManager>().generate(request, isMock = true) as RemoteResult.Success).data.first().id
        // Stored with a successful download status and library source, so the detail screen loads
        // it as a finished library item.
        library.insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = Calendar.getInstance(),
            lyrics = MusicLyrics("la la la"), generationMode = MusicItem.GenerationMode.COVER, status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, source = MusicItem.Source.LIBRARY))
        return MusicRequestId(id)
    }

    /**
     * Each onAppShared call appends one Unit to shared, so a non-empty list means the share path
     * finished.
     */
    private fun viewModel(id: MusicRequestId, shared: MutableList<Unit>): MusicDetailViewModel {
        // The app is always in the foreground and the network always available, so the online
        // check does not block sharing.
        val network = NetworkStateRepository(
            AppStateDelegate(ForegroundApp()),
            NetworkStateDelegate(AvailableNetwork()),
            ScopesProvider2(scopes),
        )
        val remote = TracksRemoteRepository(koin())
        // The PlayerEventSource keeps every default member.
        val music = MusicFileRepository(MusicRemoteRepository(koin()), MusicDownloader(koin()), files, object : PlayerEventSource {})
        val online = NetworkAvailabilityChecker(network)
        // Arguments follow the constructor's order: the two strings and the id locate the screen,
        // and the rest are the parts built above or simple objects.
        return MusicDetailViewModel(
            "LIBRARY", "FROM_TILE", id.value,
            Navigator(object : ScopesListener { override fun getIoScope() = scope }, object : ActivityProvider { override fun getActivity() = activity }),
            coordinator,
            MusicRepositoryFacade(TracksRepository2(remote), TracksRepository(remote), music, online),
            object : AudioPlayerState {},
            MusicCommonOptionsFetcher(music),
            object : DownloadCallback { override fun onAppShared() { shared += Unit }; override fun launchObserver() = Unit },
            object : ToastInteractor { override fun emit(text: String) = Unit },
            object : ResourcesInteractor { override fun getText(name: ResTextName) = name.name },
            EventHub(DispatchersImpl()),
            object : ScreenStateListener {},
            object : ConfigSource {},
            object : StateHolderContract {},
            AuthManager(ContextProvider(context)),
            DeviceRestrictionDependencies(DispatchersImpl(), object : app.provider.ClockProvider { override fun getCountryCode() = "DE" }),
            online,
            SettingsEvents(object : Analytics {
                override fun getProviderType() = AnalyticsProvider.AMPLITUDE
                // Events go into tracked so the test can read the share result afterward.
                override fun track(event: AnalyticsEventBuilder) { tracked += event }
            }),
        )
    }

    /** The menu screen's option that shows [text]. */
    private fun option(text: String): SemanticsNode {
        // single throws when no node or more than one node shows the text, so a missing or
        // duplicated label fails the lookup.
        return app.recording.semanticsNodes(activity.window.decorView)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    @Test
    fun shareOnTheMenuScreenOpensTheShareSheetWithTheServersLink(): Unit = runBlocking {
        val id = storedTrack()
        val shared = CopyOnWriteArrayList<Unit>()
        val vm = viewModel(id, shared)
        // The menu is rendered under the app theme, using the same view model the test inspects.
        activity.setContent { AppTheme { TrackMenu(vm) } }
        // The test waits for Loaded before clicking, because the menu's options depend on the
        // loaded track.
        waitFor { vm.screenState.value == ScreenState.Loaded }

        // Runs the node's OnClick semantics action directly, which is the handler that a tap
        // triggers.
        option("Share").config[SemanticsActions.OnClick].action!!.invoke()

        // The chooser is read only after onAppShared fires, so it has been started by the time the
        // test looks.
        waitFor { shared.isNotEmpty() }
        // nextStartedActivity takes the intent the activity started last, which is the chooser.
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The link is the server URL plus "s/" plus the first eight characters of the id; for
        // example, an id starting "abcdef12" gives "<url>s/abcdef12".
        assertEquals("${server.url}s/${id.value.take(8)}", text)
        // single requires exactly one share-result event, so a duplicate log fails too.
        assertEquals(mapOf("result" to "success"), tracked.single { it.name == "library_more_menu_share_result" }.properties.toMap())
    }
}
