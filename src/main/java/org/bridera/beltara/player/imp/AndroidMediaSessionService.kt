package org.bridera.beltara.player.imp

import android.content.Intent
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.control.MainFunctionInstaller
import app.control.PlayerController
import app.recording.ServiceProvider
import timber.log.Timber

class AndroidMediaSessionService : MediaSessionService() {

    /**
     * Resolved from Koin once, on first access: 0 the player (DelegatingMusicPlayer), 1 its
     * session side (MusicPlayer).
     */
    val playerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 0))

    val playerControllerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 1))

    private val installer: MainFunctionInstaller get() = playerLazy.value as MainFunctionInstaller

    private val playerController: PlayerController get() = playerControllerLazy.value as PlayerController

    override fun onCreate() {
        super.onCreate()
        // The player and its media session are built before a controller asks for the session.
        Timber.tag("IPlayer.ISdk").d("onCreate")
        installer.install()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        playerController.mediaSession()

    override fun onDestroy() {
        playerController.mediaSession()?.let { session ->
            try {
                session.release()
            } catch (e: Exception) {
                // a failed release does not stop the shutdown
            }
            // Reached even when the release above throws; an idle player is left as it is.
            if (session.player.playbackState != androidx.media3.common.Player.STATE_IDLE) {
                session.player.seekTo(0L)
                session.player.playWhenReady = false
                session.player.stop()
            }
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val session = playerController.mediaSession()
        // stopSelf runs whether or not a session exists.
        if (session != null && session.player.isPlaying) {
            session.player.stop()
        }
        stopSelf()
    }

}
