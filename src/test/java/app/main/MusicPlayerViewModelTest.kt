package app.main

import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import androidx.room.Room
import app.control.NotifyAware
import app.flow.prefs.GenerationCountersPrefsSource
import app.notification.NotifyAwareImpl
import app.platform.ScopesProvider
import app.recording.DelegatingMusicPlayer
import app.recording.MusicPlayer
import app.recording.PlayerWrapper
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.GenerationCountersRepository
import app.repository.MusicFileRepository
import beltara.coroutines.MusicItemRepository
import app.repository.MusicRepositoryImpl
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapper.toPlayerItem
import musicserver.MusicServer
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Job 7 through the player's view model: a library track played from its tile, its play counted (PATCH count-play), paused and skipped. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MusicServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // The app's main scope runs on the main thread, as the view model's list hand-over and track selection expect.
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val scopes = object : ScopesProvider {
        override fun getMainScope() = mainScope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }

    @After
    fun tearDown() {
        scope.cancel()
        mainScope.cancel()
        // The session's id stays taken in media3 until it is released: the next test's player makes its own.
        runCatching { get<MusicPlayer>(MusicPlayer::class.java).mediaSession()?.release() }
        stopKoin()
        server.close()
        db.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun libraryTrackPlayedPausedSkippedAndCounted() {
        startApiKoin(server.url)
        val request = GenerationRequest("song", null, "rock", null, null, null, null, false, false)
        val generator = get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java)
        val ids = (1..3).map { (runBlocking { generator.generate(request, isMock = true) } as RemoteResult.Success).data.first().id }
        loadKoinModules(module {
            single { PlayerWrapper().apply { future = SettableFuture.create<MediaController>() } }
            single<NotifyAware> { NotifyAwareImpl(context) }
            single { MusicPlayer(context, get(), get()) } binds
                arrayOf(app.control.MainFunctionInstaller::class, app.control.MainFunction::class, app.control.PlayerController::class)
            single { DelegatingMusicPlayer(get(), get()) } binds arrayOf(app.control.PlayerStateProvider::class)
        })
        val component = ComponentName(context, AndroidMediaSessionService::class.java)
        val service = Robolectric.buildService(AndroidMediaSessionService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val connection = get<PlayerWrapper>(PlayerWrapper::class.java)
        (connection.future as SettableFuture<MediaController>).setFuture(MediaController.Builder(context, SessionToken(context, component)).buildAsync())
        (connection.future as SettableFuture<MediaController>).addListener(ControllerReadyCallback(connection, 18), MoreExecutors.directExecutor())
        idleUntil { connection.controller != null }
        // The stand-in's tracks last a second: each repeats until it is paused, so its state holds while the view model catches up.
        connection.controller!!.repeatMode = androidx.media3.common.Player.REPEAT_MODE_ONE

        // The user's library: three downloaded tracks of the stand-in server.
        val tracks = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)
        val files = app.files.FileStorage(
            context,
            app.media2.BannerRenderer(
                resources.delegates.DrawableRepositoryDelegate(app.resources.delegate.DrawableResourcesDelegate(app.resources.DrawableResources(app.di5.AndroidContextProvider().apply { context = this@MusicPlayerViewModelTest.context }))),
                resources.delegates.DimenRepositoryDelegate(object : resources.delegates.DimenProvider {
                    override fun getDimension(name: org.bridera.beltara.models.resources.ResDimenName) = 0f
                }),
            ),
            app.media2.AudioTaggerHolder(object : app.tagger.DataSource {}),
        )
        val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
        runBlocking {
            ids.forEachIndexed { i, id ->
                library.insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = Calendar.getInstance().apply { add(Calendar.MINUTE, -i) },
                    name = MusicName("Song $i"), generationMode = MusicItem.GenerationMode.SIMPLE, status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
                    urlRemote = MusicUrl("${server.url}files/audio/$id.wav"), source = MusicItem.Source.LIBRARY))
            }
        }
        val flags = object : FeatureFlagInteractor {
            override fun isEnabled(key: FeatureFlagKeys) = false
            override fun isCoverActive() = false
        }
        val analytics = object : Analytics {
            override fun getProviderType() = AnalyticsProvider.AMPLITUDE
            override fun track(event: AnalyticsEventBuilder) = Unit
        }
        val viewModel = MusicPlayerViewModel(
            scopes, get(DelegatingMusicPlayer::class.java), library, TracksRepository2(TracksRemoteRepository(tracks)),
            TracksRepository(TracksRemoteRepository(tracks)), MusicFileRepository(MusicRemoteRepository(tracks), app.download.MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), files, object : app.flow.prefs.PlayerEventSource {}),
            GenerationCountersHolder(GenerationCountersRepository(object : GenerationCountersPrefsSource {})), MusicTracker(scopes, analytics), flags,
        )
        scope.launch { viewModel.uiState.collect { } }
        val items = runBlocking { library.observeMusicItems(false).first() }

        viewModel.onItemClicked(Placement.LIBRARY, items[1].toPlayerItem()!!)
        idleUntil { viewModel.uiState.value.let { it.currentEpisode?.requestId == items[1].requestId && it.playerState == PlayerStatus.PLAYING } }
        // Its play is counted on the server, and the library holds it as played.
        idleUntil { runBlocking { library.getMusicItem(items[1].requestId) }?.playCount?.value == 1 }
        val onServer = (runBlocking { tracks.userLibrary(0, 10, null, true) } as RemoteResult.Success).data.data
        assertEquals(1, onServer.single { it.id == items[1].requestId.value }.playCount)

        viewModel.playerSdk.playPause()
        idleUntil { viewModel.uiState.value.playerState == PlayerStatus.PAUSED }
        viewModel.playerSdk.next()
        idleUntil { viewModel.uiState.value.currentEpisode?.requestId == items[2].requestId }
    }
}
