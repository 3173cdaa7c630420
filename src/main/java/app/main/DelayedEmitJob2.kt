/*
 * Waits 350 milliseconds, then emits the player state on the result emitter's event channel.
 */
package app.main

import kotlinx.coroutines.delay

class DelayedEmitJob2(
    private val resultEmitter: ResultEmitter,
    private val playerState: PlayerState,
) {
    suspend fun run() {
        delay(350L)
        resultEmitter.eventChannel.emit(playerState)
    }
}
