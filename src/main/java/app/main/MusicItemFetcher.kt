/*
 * Looks up a music item by id and, if it is found, prepares and then starts its download; an
 * unknown id does nothing.
 */
package app.main

import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import app.repository.MusicRepositoryImpl
import org.bridera.beltara.models.music.MusicRequestId

suspend fun MusicLibraryManager.fetchMusicItem(
    itemId: String,
    listener: MediaType,
    options: MusicOpenSource,
    extras: MusicOpenType,
) {
    // The cast throws ClassCastException if the manager holds another repository type.
    val item = (musicLibraryRepository as MusicRepositoryImpl).getMusicItem(MusicRequestId(itemId))
    if (item != null) {
        MusicLibraryManager.prepareDownload(this, item, listener, options, extras)
        MusicLibraryManager.startDownload(this, item, listener)
    }
}
