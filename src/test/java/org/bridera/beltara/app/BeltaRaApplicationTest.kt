package org.bridera.beltara.app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import java.time.Duration
import org.bridera.beltara.app.view.activity.main.MainActivity
import androidx.media3.session.MediaSessionService
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.data.BannerRepository
import app.di5.CoroutineScopesHolder
import com.google.firebase.FirebaseApp
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import musicserver.MusicServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import timber.log.Timber
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import app.feedback.AlternateEffect
import app.main.MusicPlayerViewModel
import app.main.Placement
import app.main.PlayerStatus
import app.music.publicity.FullScreenBottomSheetState
import app.music.publicity.MusicPublicityViewModel
import app.navigation.BannerSource
import app.recording.PlayerWrapper
import app.recording.idleUntil
import androidx.media3.common.Player
import app.recording.mockTrackIds
import app.repository.MusicRepositoryImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import app.main.MusicInteractor
import app.navigation.Navigator
import app.pelririx.MusicGenerationViewModel
import kotlinx.coroutines.flow.first
import mapper.toPlayerItem
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import java.time.Instant
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.junit.Assert.assertEquals

/**
 * Android installs the app's content providers before the Application's onCreate, so Firebase's start-up provider has
 * made the default FirebaseApp by then; Robolectric makes providers only when first asked. This runs that provider's
 * step at the start of Application.onCreate (BeltaRaApplication's super call).
 */
@Implements(Application::class)
class FirebaseProviderStep : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        FirebaseApp.initializeApp(application)
        // Robolectric binds a service only to a binder handed in before the bind, which the start makes: the media
        // session service's binder, made when the player's controller first connects (Koin stands by then).
        val session = ComponentName(application, AndroidMediaSessionService::class.java)
        shadowOf(application).setComponentNameAndServiceForBindService(session, object : Binder() {
            // Android holds a created service until it is destroyed; media3's binder holds it only weakly, and its
            // lifecycle events, posted to the main looper, need it there (a collected owner makes them throw).
            val service by lazy { Robolectric.buildService(AndroidMediaSessionService::class.java).create().get() }
            val binder by lazy { service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))!! }
            override fun queryLocalInterface(descriptor: String) = binder.queryLocalInterface(descriptor)
        })
    }
}

/**
 * The program's start under Robolectric: the manifest's Application, pointed at the server stand-in, starts Koin and its
 * start-up jobs before each test; what the start leaves in the JVM ends with the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BeltaRaApplication::class, shadows = [FirebaseProviderStep::class])
abstract class ProgramStartTest {
    companion object {
        /** The server stand-in of the running test class (a new one for each class). */
        @JvmStatic
        protected lateinit var server: MusicServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MusicServer()
            System.setProperty(SERVER_SETTING, server.start().url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            System.clearProperty(SERVER_SETTING)
        }
    }

    /** What the start leaves in the JVM ends with the test: its collectors, Koin, the log tree, Firebase, WorkManager. */
    @After
    fun stop() {
        // Compose's main dispatcher schedules itself once for its queue; a run left posted is lost when the looper is reset
        // after the test, and that dispatcher (the JVM's, for every later test) would wait for it for good.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // media3 keeps a session's id taken until the session is released.
        runCatching { getKoin().get<app.recording.MusicPlayer>().mediaSession()?.release() }
        with(getKoin().get<CoroutineScopesHolder>()) { listOf(getIoScope(), getMainScope(), getDefaultScope()).forEach { it.cancel() } }
        stopKoin()
        Timber.uprootAll()
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The server goes away under the running app (its calls find no server); the next test's start gets a new one. */
    protected fun serverGone() {
        server.close()
        server = MusicServer()
        System.setProperty(SERVER_SETTING, server.start().url)
    }

    /**
     * The start banner, which MainActivity's view model opens once over the main screen, skipped (its Skip goes back to
     * MAIN), so that a screen opened next is not covered by it on a machine where it opens late.
     */
    protected fun startBannerSkipped() {
        val navigator = getKoin().get<Navigator>()
        val navController = navigator.navController!!
        idleUntil { navController.currentBackStackEntry?.let { it.arguments?.getString("SN_EVENT_NAME") == "start_banner" && it.lifecycle.currentState == Lifecycle.State.RESUMED } == true }
        navigator.navigateToMain()
        idleUntil { navController.currentDestination?.route == "MAIN" && navController.currentBackStackEntry!!.lifecycle.currentState == Lifecycle.State.RESUMED }
    }

    /** The screen of [path] opened on the app's navigation (its [route] pattern) until it is resumed, and its view model as the route made it from the start's Koin. */
    protected inline fun <reified T : ViewModel> openScreen(path: String, route: String = path): T {
        startBannerSkipped()
        val navController = getKoin().get<Navigator>().navController!!
        navController.navigate(path)
        idleUntil { navController.currentDestination?.route == route }
        // The navigator acts only on a resumed entry (runWhenResumed); the entry resumes once its transition is over.
        idleUntil { navController.currentBackStackEntry!!.lifecycle.currentState == Lifecycle.State.RESUMED }
        val store = navController.currentBackStackEntry!!.viewModelStore
        val made = { store.keys().map { store[it] }.filterIsInstance<T>() }
        idleUntil { made().isNotEmpty() }
        return made().single()
    }

    /**
     * A downloaded library track of the stand-in server (its id), clicked in the start's player until it plays. The
     * stand-in's track lasts a second: it repeats, so the playing state holds while the test catches up.
     */
    protected fun playLibraryTrack(player: MusicPlayerViewModel): String {
        val id = mockTrackIds().first()
        val library = getKoin().get<MusicRepositoryImpl>()
        runBlocking {
            library.insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = java.util.Calendar.getInstance(), name = MusicName("Song"), generationMode = MusicItem.GenerationMode.SIMPLE,
                status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, urlRemote = MusicUrl("${server.url}files/audio/$id.wav"), source = MusicItem.Source.LIBRARY))
        }
        val item = runBlocking { library.getMusicItem(MusicRequestId(id)) }!!
        val connection = getKoin().get<PlayerWrapper>()
        idleUntil { connection.controller != null }
        connection.controller!!.repeatMode = Player.REPEAT_MODE_ONE
        player.onItemClicked(Placement.LIBRARY, item.toPlayerItem()!!)
        idleUntil { player.uiState.value.playerState == PlayerStatus.PLAYING }
        return id
    }

    /** A song asked for with [description] on the generation screen (online): its view model, the request sent. */
    protected fun askForSong(description: String, generation: MusicGenerationViewModel = getKoin().get()): MusicGenerationViewModel {
        online()
        idleUntil { generation.tokensCount.value > 0 }
        generation.onInputChanged(description)
        generation.onBtnGenerateClicked()
        return generation
    }

    /** A song asked for with [description] ([askForSong]), and the server's new tracks stored through the library's refresh, as the library screen starts it. */
    protected fun generateSong(description: String): MusicRepositoryImpl {
        val generation = askForSong(description)
        idleUntil { !generation.musicGenerationInteractor.isGenerating.value }
        val library = getKoin().get<MusicRepositoryImpl>()
        getKoin().get<MusicInteractor>().restartObserving()
        idleUntil { runBlocking { library.observeMusicItems(false).first() }.isNotEmpty() }
        return library
    }
}

/** The program's start: the Application starts Koin and its start-up jobs, and MainActivity and the player run from it. */
class BeltaRaApplicationTest : ProgramStartTest() {
    @Test
    fun startFetchesTheBannersConfigFromTheServer() = runBlocking {
        // Koin holds the start's dependencies, and the FTP config task the start launches stores the banners.
        val banners = getKoin().get<BannerRepository>()
        val cached = withTimeout(10_000) {
            while (banners.getCachedBanners().isEmpty()) delay(100)
            banners.getCachedBanners()
        }
        assertTrue(cached.all { it.url.startsWith(server.url) })
    }

    @Test
    fun serverTimeIsReadThroughTheStartsDateManager() = runBlocking {
        // Job 33: the start's Koin points the date manager at the server, which answers its current time.
        val before = Instant.now()
        val answer = getKoin().get<IDateRemoteManager>().currentTimestamp()
        val serverTime = Instant.parse((answer as RemoteResult.Success).data.currentTimestamp)
        assertTrue(!serverTime.isBefore(before) && !serverTime.isAfter(Instant.now()))
    }

    @Test
    fun mainActivityComposesItsScreenFromTheStartsKoin() {
        // MainActivity resolves what it and its screens take from the start's Koin, and its Compose content is set.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is ComposeView)
    }

    @Test
    fun stoppingThePlayerDismissesTheFullScreenPlayer() {
        // A downloaded library track of the stand-in server, played by the start's player.
        val player = getKoin().get<app.main.ViewEventSink>() as MusicPlayerViewModel
        val fullScreen = getKoin().get<MusicPublicityViewModel>()
        playLibraryTrack(player)
        idleUntil { fullScreen.playerViewModel.playerState.value.isEnabled && player.uiState.value.playerState == PlayerStatus.PLAYING }

        // The full-screen player is opened, and the player bar's stop closes it.
        fullScreen.onSourceShown(BannerSource.BANNER)
        assertEquals(AlternateEffect, fullScreen.events.value.bottomSheetStateUi)
        fullScreen.playerViewModel.onPlayerStopClicked()
        idleUntil { fullScreen.events.value == FullScreenBottomSheetState() }
    }
}
