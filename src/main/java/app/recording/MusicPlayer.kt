/*
 * Drives a media3 ExoPlayer through the wrapper's controller and publishes what it is doing as one
 * PlayerDataState flow. install() must run first: it builds the player and media session once,
 * then merges the track, player-state and position flows into playbackStateFlow, which
 * playerData() exposes read-only. Listeners outside this class write those internal flows:
 * PlayerErrorListener ticks positionFlow and stops on errors, and the wrapper's listener updates
 * the track and the state. Transport calls use safe calls on musicController.controller, so each
 * one does nothing while the controller is null.
 */
package app.recording

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import app.control.MainFunction
import app.control.MainFunctionInstaller
import app.control.NotifyAware
import app.control.PlayerController
import app.music.util.getValue
import app.music.util.setValue
import app.compose.text.toMediaItem
import app.notification.NotifyAwareImpl
import app.session.MusicSessionCallback
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.notification.NotificationType
import app.playback.PlayerDataState
import app.playback.PlayerState
import app.playback.Track
import java.time.Duration

class MusicPlayer(
    private val context: Application,
    val musicController: PlayerWrapper,
    private val playerDataProvider: NotifyAware,
) : MainFunctionInstaller, MainFunction, PlayerController {

    /**
     * Null until install() builds it; createNotification() needs it set before it can create the
     * session.
     */
    internal var playerHolder: MediaSessionHolder? = null
    /**
     * Estimated play position, advanced by PlayerErrorListener's ticker and reset to zero on a
     * track change or in previous().
     */
    internal val positionFlow = MutableStateFlow<Duration>(Duration.ZERO)
    /**
     * Ticker job started by PlayerErrorListener on READY; that listener cancels the stored job
     * before storing a new one.
     */
    internal var positionJob: Job? = null
    internal val playerStateFlow = MutableStateFlow(PlayerState.STOPPED)
    private var mediaSession: MediaSession? = null

    override fun mediaSession(): MediaSession? = mediaSession

    /**
     * A null controller counts as not playing, which leads to play(), itself a no-op while the
     * controller is null.
     */
    override fun playPause() {
        if (musicController.controller?.isPlaying == true) {
            musicController.controller?.pause()
        } else {
            musicController.controller?.play()
        }
    }

    override fun pause() {
        musicController.controller?.pause()
    }

    private val supervisorJob = SupervisorJob()
    /**
     * The main dispatcher keeps controller calls on the main thread, and the SupervisorJob lets
     * one child fail without cancelling its siblings.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    override fun playIndex(index: Int) {
        // Runs SetIndexCoroutine in the scope, passing the index, a null and this player.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = SetIndexCoroutine(index, null, this) as suspend CoroutineScope.() -> Unit)
    }

    private val isPlayingState = MutableStateFlow(false)
    private val isPlayingFlow = isPlayingState.asStateFlow()

    internal val playbackStateFlow = MutableStateFlow(PlayerDataState(null, PlayerState.STOPPED, null, null))
    private val playbackStateReadOnly = playbackStateFlow.asStateFlow()

    private val currentTrackFlow = MutableStateFlow<Track?>(null)
    /**
     * Backed by currentTrackFlow through the imported delegate operators, so a write here reaches
     * the combine started in install().
     */
    internal var currentTrack: Track? by currentTrackFlow

    override fun playerData(): StateFlow<PlayerDataState> {
        return playbackStateReadOnly
    }

    override fun addTrack(index: Int, track: Track) {
        // Launched so the controller is touched on the main thread whatever thread calls this;
        // removeTrack and setTracks do the same.
        scope.launch {
            musicController.controller?.addMediaItem(index, track.toMediaItem())
        }
    }

    override fun removeTrack(index: Int) {
        scope.launch {
            musicController.controller?.removeMediaItem(index)
        }
    }

    override fun seek(position: Int) {
        scope.launch(block = SeekJob(position, this))
    }

    override fun setTracks(tracks: ArrayList<Track>) {
        scope.launch {
            val items = tracks.map { it.toMediaItem() }
            // setMediaItems replaces the whole playlist rather than appending to it.
            musicController.controller?.setMediaItems(items)
        }
    }

    override fun install() {
        // Only player and session creation is guarded; the collector launch and listener
        // assignment below run on each call.
        if (playerHolder == null) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build()
            // The true flag lets ExoPlayer manage audio focus, and the noisy flag pauses playback
            // when output becomes noisy, for example when headphones are unplugged.
            val exoPlayer = ExoPlayer.Builder(context)
                .setAudioAttributes(audioAttributes, true)
                .setHandleAudioBecomingNoisy(true)
                .build()
            exoPlayer.addListener(playerListener)
            playerHolder = MediaSessionHolder(exoPlayer, 2)
            createNotification()
        }
        // Publishes the combined track, state and position as player data.
        scope.launch {
            // Emits whenever any of the three flows changes; a 1500 ms position is published as
            // 1500 together with the controller's duration read at that moment. The empty catch
            // ends the flow quietly on an upstream error instead of failing the scope.
            combine(currentTrackFlow, playerStateFlow, positionFlow) { track, state, position ->
                PlayerDataState(track, state, position.toMillis(), musicController.controller?.duration)
            }
                .catch { }
                .collect { playbackStateFlow.value = it }
        }
        // Connects the wrapper's listener to this player; PlayerStateListener ignores events until
        // this is set.
        musicController.listener = StateHolder(this)
    }

    /**
     * Initialised with the object, so it exists before install() attaches it to the ExoPlayer.
     */
    private val playerListener = PlayerErrorListener(this)

    override fun playingState(): StateFlow<Boolean> {
        return isPlayingFlow
    }

    override fun seekTo(position: Long) {
        musicController.controller?.seekTo(position)
    }

    companion object {
        /**
         * Tick length of the position estimate: each tick adds this much while playing.
         */
        val POSITION_POLL_INTERVAL: Duration = Duration.ofMillis(500L)
    }

    fun createNotification() {
        // Builds the session at most once, and only after install() has set playerHolder;
        // otherwise the call does nothing.
        if (mediaSession == null) {
            val holder = playerHolder
            if (holder != null) {
                val previousButton = CommandButton.Builder(0)
                    .setDisplayName("Previous")
                    .setIconResId(2131231230)
                    .setSessionCommand(actionPrevious)
                    .build()
                val nextButton = CommandButton.Builder(0)
                    .setDisplayName("Next")
                    .setIconResId(2131231214)
                    .setSessionCommand(actionNext)
                    .build()
                // Requires playerDataProvider to be a NotifyAwareImpl; any other implementation
                // makes this cast throw.
                val providerContext = (playerDataProvider as NotifyAwareImpl).context
                val intent = Intent(providerContext, MainActivity::class.java)
                intent.putExtras(bundleOf("KEY_NOTIFICATION_TYPE" to NotificationType.MUSIC_PLAYER_FULLSCREEN))
                // SINGLE_TOP reuses the activity when it is already on top instead of stacking a
                // new one.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // and FLAG_IMMUTABLE stops receivers from altering it.
                val activity = PendingIntent.getActivity(
                    providerContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                // The custom layout shows the previous and next buttons, each sending its custom
                // SessionCommand to this session when pressed.
                mediaSession = MediaSession.Builder(context, holder)
                    .setSessionActivity(activity)
                    .setCallback(MusicSessionCallback(this))
                    .setCustomLayout(ImmutableList.of(previousButton, nextButton))
                    .build()
            }
        }
    }

    private val previousCustomAction = "ACTION_CUSTOM_PREVIOUS"
    private val nextCustomAction = "ACTION_CUSTOM_NEXT"

    private val actionPrevious = SessionCommand(previousCustomAction, Bundle.EMPTY)

    private val actionNext = SessionCommand(nextCustomAction, Bundle.EMPTY)

    override fun next() {
        // A missing controller or timeline gives 0 items, so next() does nothing with fewer than
        // two items.
        val itemCount = musicController.controller?.currentTimeline?.windowCount ?: 0
        if (itemCount > 1) {
            val currentIndex = musicController.controller?.currentMediaItemIndex ?: 0
            // Example: with 3 items at index 2, selectItem(0) jumps to the first item; at index 1
            // it simply moves on to index 2.
            if (currentIndex == itemCount - 1) {
                // Wrap around to the first item, keeping the current play/pause state.
                if (musicController.controller?.isPlaying == true) {
                    musicController.selectItem(0)
                } else {
                    musicController.selectItem(0)
                    musicController.controller?.pause()
                }
            } else {
                musicController.controller?.seekToNextMediaItem()
            }
        }
    }

    override fun previous() {
        // A negative or missing position is treated as 0.
        val position = musicController.controller?.currentPosition?.takeIf { it >= 0 } ?: 0L
        // More than 2000 ms into the item, the decision is left to seekToPrevious; otherwise the
        // first item wraps to the last.
        if (position > 2000) {
            musicController.controller?.seekToPrevious()
        } else {
            val itemCount = musicController.controller?.currentTimeline?.windowCount ?: 0
            if (itemCount > 1) {
                // Example: 4 items at index 0 and 1200 ms in selects item 3; at index 2 it defers
                // to seekToPrevious.
                if ((musicController.controller?.currentMediaItemIndex ?: 0) == 0) {
                    // Wrap around to the last item, keeping the current play/pause state.
                    if (musicController.controller?.isPlaying == true) {
                        musicController.selectItem(itemCount - 1)
                    } else {
                        musicController.selectItem(itemCount - 1)
                        musicController.controller?.pause()
                    }
                } else {
                    musicController.controller?.seekToPrevious()
                }
            }
        }

        // Whichever branch ran, the published state is reset to time 0 at once, keeping track and
        // state, with the duration read now clamped to 0 when negative; the next combine emission
        // overwrites it.
        val currentState = playbackStateFlow.value
        val currentTime = 0L
        positionFlow.value = Duration.ZERO
        val duration = musicController.controller?.duration?.takeIf { it >= 0 } ?: 0L
        playbackStateFlow.value = PlayerDataState(currentState.currentTrack, currentState.playerState, currentTime, duration)
    }

    override fun stop() {
        // PlayerErrorListener calls this on every playback error.
        musicController.controller?.stop()
    }
}
