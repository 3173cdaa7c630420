package app.library.ui

import app.main.Placement
import mapper.toPlayerItem
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/**
 * Loads a music item by its request id and starts playing it from the library
 * when its tracks have been downloaded.
 */
class LoadMusicItemSuspend(
    private val owner: LibraryViewModel,
    private val requestId: String
) {
    suspend operator fun invoke() {
        val itemId = MusicRequestId(requestId)
        // Returns without playing when no item has this id, its tracks are not downloaded, or it
        // has no playable track.
        val musicItem = owner.musicInteractor.loadStatusByKey(itemId) ?: return
        if (musicItem.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) return
        val track = musicItem.toPlayerItem() ?: return
        // Playback here always starts with the LIBRARY source.
        owner.playerInteractor.onItemClicked(Placement.LIBRARY, track)
    }
}
