/*
 * Collects the player state flow, keeping only true values without consecutive repeats, and does
 * nothing with them.
 */
package app.main

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class FlowCollectCoroutine2(private val host: MusicPlayerViewModel) {
    suspend operator fun invoke() {
        host.playerSdk.stateFlow.filter { it }.distinctUntilChanged().collect { }
    }
}
