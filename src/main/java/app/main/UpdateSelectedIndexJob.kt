package app.main

class UpdateSelectedIndexJob(
    private val viewModel: MusicPlayerViewModel,
    private val item: PlayerMusicItem,
) {
    suspend fun run() {
        // Tracks that fail conversion are dropped, so indices refer to the filtered list.
        val allTracks = viewModel.playerInteractor.fetchPreferences()
            .mapNotNull { it.toPlayerMusicItem() }

        viewModel.setItems(allTracks)

        val index = viewModel.itemsState.value.indexOfFirst { it.id == item.id }
        // If the item is absent, the player selection stays unchanged.
        if (index >= 0) {
            viewModel.exoPlayer.selectItem(index)
        }
    }
}
