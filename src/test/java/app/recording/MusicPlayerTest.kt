package app.recording

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import app.control.MainFunction
import app.control.MainFunctionInstaller
import app.control.NotifyAware
import app.control.PlayerController
import app.control.PlayerStateProvider
import app.notification.NotifyAwareImpl
import app.playback.PlayerState
import app.playback.Track
import callbacks.ControllerReadyCallback
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import musicserver.MusicServer
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Job 7, the player: tracks from the stand-in server played, paused and skipped through MusicPlayer over its media session service. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MusicServer().start()

    @After
    fun tearDown() {
        // The session's id stays taken in media3 until it is released: the next test's player makes its own.
        runCatching { get<MusicPlayer>(MusicPlayer::class.java).mediaSession()?.release() }
        stopKoin()
        server.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun tracksPlayedPausedAndSkipped() {
        // The player definitions as the app's module registers them (PlayerWrapper, MusicPlayer and its types).
        startApiKoin(server.url)
        val request = GenerationRequest("song", null, "rock", null, null, null, null, false, false)
        val generator = get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java)
        val ids = (1..3).map { (runBlocking { generator.generate(request, isMock = true) } as RemoteResult.Success).data.first().id }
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
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        val connection = get<PlayerWrapper>(PlayerWrapper::class.java)
        val future = MediaController.Builder(context, SessionToken(context, component)).buildAsync()
        (connection.future as SettableFuture<MediaController>).setFuture(future)
        connection.future.let { it as SettableFuture<MediaController> }.addListener(ControllerReadyCallback(connection, 18), MoreExecutors.directExecutor())
        idleUntil { connection.controller != null }
        val player = get<MainFunction>(MainFunction::class.java) as MusicPlayer
        val controller = connection.controller!!

        // The stand-in's tracks last a second: each repeats until it is paused, so the track stays the one chosen.
        controller.repeatMode = androidx.media3.common.Player.REPEAT_MODE_ONE
        player.setTracks(ArrayList(ids.map { Track(it, "${server.url}files/audio/$it.wav", "Song $it", "rock", "", null) }))
        player.playIndex(1)
        idleUntil { controller.currentMediaItemIndex == 1 && controller.playWhenReady }
        idleUntil { player.playerData().value.currentTrack?.id == ids[1] }
        idleUntil { controller.isPlaying }

        player.playPause()
        idleUntil { !controller.playWhenReady }
        idleUntil { player.playerData().value.playerState in setOf(PlayerState.STATE_READY_PAUSED, PlayerState.STATE_BUFFERING_PAUSED, PlayerState.STOPPED) }

        player.next()
        idleUntil { controller.currentMediaItemIndex == 2 }
        // From the last track next wraps to the first, still paused.
        player.next()
        idleUntil { controller.currentMediaItemIndex == 0 }
        assertFalse(controller.playWhenReady)
        // From the first, previous wraps to the last.
        player.previous()
        idleUntil { controller.currentMediaItemIndex == 2 }
        assertEquals(ids[2], controller.currentMediaItem?.mediaId)
    }
}
