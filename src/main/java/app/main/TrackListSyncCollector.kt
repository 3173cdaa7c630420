/*
 * Applies each emitted music list to the player, counting only items with
 * DOWNLOAD_TRACKS_SUCCESSFULLY status that map to a player item. An empty itemsState is replaced
 * whole. Otherwise removals, then additions, go by index to both playerSdk and a working copy, and
 * itemsState is written once at the end.
 */
package app.main

import app.playback.Track
import kotlinx.coroutines.flow.FlowCollector
import mapper.toPlayerItem
import org.bridera.beltara.models.music.MusicItem

class TrackListSyncCollector(
    private val viewModel: MusicPlayerViewModel
) : FlowCollector<List<MusicItem>> {

    override suspend fun emit(value: List<MusicItem>) {
        syncTracks(value)
    }

    private suspend fun syncTracks(tracks: List<MusicItem>) {
        val newTracks = tracks
            .filter { it.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY }
            .mapNotNull { it.toPlayerItem() }

        val currentList = viewModel.itemsState.value.toMutableList()

        if (currentList.isEmpty()) {
            MusicPlayerViewModel.updateItems(viewModel, ArrayList(newTracks))
            return
        }

        // Apply only the difference so the player keeps the tracks that did not change.
        val oldSet = currentList.toSet()
        val newSet = newTracks.toSet()

        // The differences use item equality, so an item with the same id but changed fields is
        // removed and then put back.
        val toRemove = oldSet - newSet
        val toAdd = newSet - oldSet

        for (track in toRemove) {
            val index = currentList.indexOfFirst { it.id == track.id }
            if (index >= 0) {
                viewModel.playerSdk.removeTrack(index)
                currentList.removeAt(index)
                if (currentList.isEmpty()) {
                    // This can fire before the additions below; for example, old [A] and new [B]
                    // empties the list, emits PlaylistEmptied, then adds B.
                    viewModel.eventChannel.emit(PlaylistEmptied)
                }
            }
        }

        for (track in toAdd) {
            // Additions run in newTracks order, so earlier positions are already filled; for
            // example, current [A, C] and new [A, B, C] inserts B at index 1.
            val index = newTracks.indexOfFirst { it.id == track.id }
            currentList.add(index, track)
            viewModel.playerSdk.addTrack(
                index,
                Track(
                    track.id,
                    track.uri,
                    track.title,
                    track.subtitle,
                    "",
                    track.previewUri
                )
            )
        }

        viewModel.itemsState.value = currentList
    }
}
