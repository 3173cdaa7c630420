package app.main

import app.playback.PlayerDataState
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/**
 * A list the player plays (MusicPlayerViewModel's strategy): the library's tracks or an explore
 * list. Every member except observeState suspends.
 */
interface MainRepository {

    suspend fun loadItem(requestId: MusicRequestId): MusicItem?

    /** The tracks of the list as they stand now. */
    suspend fun fetchPreferences(): List<MusicItem>

    /** Called once the play of [id] is counted on the server. */
    suspend fun clear(id: String)

    /** The tracks of the list, again on each change. */
    fun observeState(): Flow<List<MusicItem>>

    /**
     * Looks up the track of the player data: [onItem] gets it, and [onPlaying] too while it plays.
     * Player data without a track, or with one the list does not hold, calls neither.
     */
    suspend fun update(
        playerDataState: PlayerDataState,
        onItem: suspend (MusicItem) -> Unit,
        onPlaying: suspend (MusicItem) -> Unit,
    ) {
        val id = playerDataState.currentTrack?.id ?: return
        val item = loadItem(MusicRequestId(id)) ?: return
        onItem(item)
        if (playerDataState.playerState in PLAYING_STATES.playingStates) onPlaying(item)
    }

    companion object {
        /**
         * A single shared instance exposed through the interface.
         */
        val PLAYING_STATES: PlayingStates get() = PlayingStates
    }
}
