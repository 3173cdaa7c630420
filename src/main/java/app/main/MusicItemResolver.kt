package app.main

import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import org.bridera.beltara.models.music.MusicRequestId

/**
 * Nothing is prepared or started when neither repository has the item, and preparation always runs
 * before the download starts.
 */
suspend fun MusicLibraryManager.resolveMusicItem(
    itemId: String,
    listener: MediaType,
    options: MusicOpenSource,
    extras: MusicOpenType,
) {
    // The new-items repository is only asked when the popular one has no such item
    val item = explorePopularRepository.getTrackByRequestId(MusicRequestId(itemId))
        ?: exploreNewRepository.getTrackByRequestId(MusicRequestId(itemId))
    if (item != null) {
        MusicLibraryManager.prepareDownload(this, item, listener, options, extras)
        MusicLibraryManager.startDownload(this, item, listener)
    }
}
