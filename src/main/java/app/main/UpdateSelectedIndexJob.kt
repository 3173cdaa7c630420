/*
 * Reloads the track list from the strategy's stored preferences, then starts playback at the given
 * item's position in that list.
 */
package app.main

import mapper.toPlayerItem

class UpdateSelectedIndexJob(
    private val viewModel: MusicPlayerViewModel,
    private val item: PlayerMusicItem,
) {
    suspend fun run() {
        // Entries that toPlayerItem maps to null are dropped.
        val allTracks = viewModel.strategy.fetchPreferences()
            .mapNotNull { it.toPlayerItem() }

        MusicPlayerViewModel.updateItems(viewModel, ArrayList(allTracks))

        // This is read after updateItems, so the index refers to the reloaded list. A missing id
        // gives -1, and nothing plays.
        val index = viewModel.itemsState.value.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            viewModel.playerSdk.playIndex(index)
        }
    }
}
