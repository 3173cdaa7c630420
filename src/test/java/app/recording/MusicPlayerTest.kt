package app.recording

import app.control.MainFunction
import app.playback.PlayerState
import app.playback.Track
import org.bridera.beltara.api.ServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 7, the player: tracks from the stand-in server played, paused and skipped through MusicPlayer over its media session service. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest : ServerTest() {
    @After
    fun tearDown() {
        // The session's id stays taken in media3 until it is released: the next test's player makes its own.
        runCatching { get<MusicPlayer>(MusicPlayer::class.java).mediaSession()?.release() }
    }

    @Test
    fun tracksPlayedPausedAndSkipped() {
        val ids = mockTrackIds()
        val connection = startPlayer(context)
        val player = get<MainFunction>(MainFunction::class.java) as MusicPlayer
        val controller = connection.controller!!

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
