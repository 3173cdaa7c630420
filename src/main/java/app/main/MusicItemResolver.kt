package app.main

import org.bridera.beltara.models.music.MusicRequestId

/**
 * Nothing is prepared or started when neither repository has the item, and preparation always runs
 * before the download starts.
 */
suspend fun MusicItemInteractor.resolveMusicItem(
    itemId: String,
    listener: DownloadListener,
    options: DownloadOptions,
    extras: DownloadExtras,
) {
    // The new-items repository is only asked when the popular one has no such item
    val item = explorePopularRepository.getTrackByRequestId(MusicRequestId(itemId))
        ?: exploreNewRepository.getTrackByRequestId(MusicRequestId(itemId))
    if (item != null) {
        MusicItemInteractor.prepareDownload(this, item, listener, options, extras)
        MusicItemInteractor.startDownload(this, item, listener)
    }
}
