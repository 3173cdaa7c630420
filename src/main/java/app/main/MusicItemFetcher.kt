package app.main

import app.repository.MusicRepositoryImpl
import org.bridera.beltara.models.music.MusicRequestId

suspend fun MusicItemInteractor.fetchMusicItem(
    itemId: String,
    listener: DownloadListener,
    options: DownloadOptions,
    extras: DownloadExtras,
) {
    // The library repository must be a MusicRepositoryImpl; an unknown id does nothing.
    val item = (musicLibraryRepository as MusicRepositoryImpl).getMusicItem(MusicRequestId(itemId))
    if (item != null) {
        MusicItemInteractor.prepareDownload(this, item, listener, options, extras)
        MusicItemInteractor.startDownload(this, item, listener)
    }
}
