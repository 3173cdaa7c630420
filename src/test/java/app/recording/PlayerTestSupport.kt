package app.recording

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import app.control.MainFunction
import app.control.MainFunctionInstaller
import app.control.NotifyAware
import app.control.PlayerController
import app.control.PlayerStateProvider
import app.flow.prefs.GenerationCountersPrefsSource
import app.library.MusicLibraryRepository
import app.main.FeatureFlagInteractor
import app.main.GenerationCountersHolder
import app.main.MusicPlayerViewModel
import app.notification.NotifyAwareImpl
import app.platform.ScopesProvider
import app.repository.GenerationCountersRepository
import app.repository.MusicCommonOptionsRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import app.state.MusicTracker
import callbacks.ControllerReadyCallback
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import org.junit.After
import org.junit.Assert.assertTrue
import org.koin.core.context.loadKoinModules
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds or [timeoutMillis] pass, then asserts it. */
fun idleUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(10)
    }
    assertTrue(condition())
}

/** The ids of three mock tracks generated on the server that Koin's API modules point at. */
fun mockTrackIds(): List<String> {
    val request = GenerationRequest("song", null, "rock", null, null, null, null, false, false)
    val generator = get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java)
    return (1..3).map { (runBlocking { generator.generate(request, isMock = true) } as RemoteResult.Success).data.first().id }
}

/**
 * The player definitions as the app's module registers them (PlayerWrapper, MusicPlayer and its types), connected to
 * the media session service; returns the connection once its controller is there. The stand-in's tracks last a
 * second: the controller repeats each until it is paused, so a track's state holds while the test catches up.
 */
fun startPlayer(context: Application): PlayerWrapper {
    loadKoinModules(module {
        // The connection's controller future is there before the player installs, as the app's module makes it.
        single { PlayerWrapper().apply { future = SettableFuture.create<MediaController>() } }
        single<NotifyAware> { NotifyAwareImpl(context) }
        single { MusicPlayer(context, get(), get()) } binds
            arrayOf(MainFunctionInstaller::class, MainFunction::class, PlayerController::class)
        single { DelegatingMusicPlayer(get(), get()) } binds arrayOf(PlayerStateProvider::class)
    })
    val component = ComponentName(context, AndroidMediaSessionService::class.java)
    val service = Robolectric.buildService(AndroidMediaSessionService::class.java).create().get()
    shadowOf(context).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
    val connection = get<PlayerWrapper>(PlayerWrapper::class.java)
    val future = connection.future as SettableFuture<MediaController>
    future.setFuture(MediaController.Builder(context, SessionToken(context, component)).buildAsync())
    future.addListener(ControllerReadyCallback(connection, 18), MoreExecutors.directExecutor())
    idleUntil { connection.controller != null }
    connection.controller!!.repeatMode = Player.REPEAT_MODE_ONE
    return connection
}

/** The app's player view model (ViewEventSink) over the player [startPlayer] connected, its plays tracked to no analytics. */
fun musicPlayerViewModel(
    scopes: ScopesProvider, library: MusicLibraryRepository, popular: TracksRepository2, new: TracksRepository,
    options: MusicCommonOptionsRepository, flags: FeatureFlagInteractor,
): MusicPlayerViewModel {
    val analytics = object : Analytics {
        override fun getProviderType() = AnalyticsProvider.AMPLITUDE
        override fun track(event: AnalyticsEventBuilder) = Unit
    }
    return MusicPlayerViewModel(
        scopes, get(DelegatingMusicPlayer::class.java), library, popular, new, options,
        GenerationCountersHolder(GenerationCountersRepository(object : GenerationCountersPrefsSource {})), MusicTracker(scopes, analytics), flags,
    )
}

/** The same view model over the server stand-in's feeds and [files], feature flags off. */
fun musicPlayerViewModel(scopes: ScopesProvider, library: MusicLibraryRepository, files: app.files.FilesLocalDataSource): MusicPlayerViewModel {
    val tracks = get<org.bridera.beltara.api.managers.ITracksRemoteManager>(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)
    return musicPlayerViewModel(
        scopes, library, TracksRepository2(app.remote.TracksRemoteRepository(tracks)), TracksRepository(app.remote.TracksRemoteRepository(tracks)),
        app.repository.MusicFileRepository(app.remote.MusicRemoteRepository(tracks), app.download.MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), files, object : app.flow.prefs.PlayerEventSource {}),
        featureFlags(scopes),
    )
}

/** The app's feature flags (FeatureFlagRepositoryImpl, which the player's cover observer reads) before any remote config: each key's default. */
fun featureFlags(scopes: ScopesProvider) = app.main.FeatureFlagRepositoryImpl(
    object : app.repository.RemoteConfigRepository {
        override val embOnboardingVariant = kotlinx.coroutines.flow.MutableStateFlow(org.bridera.beltara.models.abtest.EmbOnboardingVariant.DEFAULT)
    },
    app.repository.FeatureFlagStore(app.flow.prefs.ArtistDataSource(androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(scope = scopes.getIoScope()) {
        java.io.File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "feature_flags.preferences_pb")
    })),
    scopes,
)

/**
 * A server test that drives the app's player: its main scope runs on the main thread, as the player's view model
 * expects; after each test the scope ends and the media session is released (media3 keeps its id taken until then).
 */
abstract class PlayerServerTest(stepMillis: Long = 2_000) : ServerTest(stepMillis) {
    protected val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    protected val scopes = object : ScopesProvider {
        override fun getMainScope() = mainScope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }

    @After
    fun releasePlayer() {
        mainScope.cancel()
        runCatching { koin<MusicPlayer>().mediaSession()?.release() }
    }
}

/** Every node of the semantics tree of the first Compose root in [view] (a window's decor view): the screen as a reader sees it. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    return all(root(view)!!.semanticsOwner.rootSemanticsNode)
}
