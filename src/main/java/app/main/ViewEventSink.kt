package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The player as the screens observe it (MusicPlayerViewModel): uiState is the current player
 * state, which the explore and player view models combine with their items; events are the
 * player's one-off events; onItemClicked plays a tile's track from its list.
 */
interface ViewEventSink {
    val uiState: StateFlow<ControllerMusicState>

    val events: SharedFlow<Any?>

    fun onItemClicked(placement: Placement, item: PlayerMusicItem)

    /** The player's requests to open an explore track's page (ExploreViewModel opens them). */
    fun tileJobFlow(): Flow<TileJob>
}
