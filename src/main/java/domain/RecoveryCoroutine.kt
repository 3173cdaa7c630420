package domain

import app.main.MusicPlayerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The recovery after a playback error (PlayerEventCollector's error watch): the player's error listener has stopped the
 * player, so the track it was on is played again from the list it was chosen in.
 */
class RecoveryCoroutine(private val interactor: MusicPlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = interactor.playerSdk.playerData().value.currentTrack ?: return
        val index = interactor.itemsState.value.indexOfFirst { it.id == current.id }
        if (index >= 0) interactor.playerSdk.playIndex(index)
    }
}
