package callbacks

import app.recording.PlayerStateListener
import app.recording.PlayerWrapper

/**
 * Runs when the player connection's MediaController future completes: the connected controller
 * gets the PlayerStateListener that syncs its events into the player (kind 18 of the callbacks
 * the module hands the future).
 */
class ControllerReadyCallback(private val connection: PlayerWrapper, private val kind: Int) : Runnable {
    override fun run() {
        connection.currentResult()?.addListener(PlayerStateListener(connection))
    }
}
