package app.library.ui

import domain.PlayOrigin
import domain.PlaySource
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import playback.toPlayableTrack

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
        val track = musicItem.toPlayableTrack() ?: return
        val origin = PlayOrigin.TILE
        // Playback here always starts with the LIBRARY source.
        owner.playerInteractor.play(PlaySource.LIBRARY, track)
    }
}
