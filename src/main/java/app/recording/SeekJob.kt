package app.recording

import kotlinx.coroutines.CoroutineScope
import java.time.Duration

/**
 * MusicPlayer.seek on the main scope: the connected player seeks to the position (milliseconds)
 * and the counted position starts from there, since it is never read back from the player.
 */
class SeekJob(private val position: Int, private val player: MusicPlayer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = player.musicController.controller ?: return
        controller.seekTo(position.toLong())
        player.positionFlow.value = Duration.ofMillis(position.toLong())
    }
}
