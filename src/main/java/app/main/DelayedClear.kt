/*
 * Optionally waits five seconds, then refreshes the music flag for the key before clearing that
 * key from the strategy.
 */
package app.main

import kotlinx.coroutines.delay

class DelayedClear(private val waitFirst: Boolean, private val store: MusicPlayerViewModel, private val key: String) {
    suspend operator fun invoke() {
        if (waitFirst) delay(5000)
        store.musicCommonOptionsRepository.refreshMusicFlag(key); store.strategy.clear(key)
    }
}
