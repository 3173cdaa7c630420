/*
 * Saves one music item as a video track through its owning library manager.
 */
package app.main

import org.bridera.beltara.models.music.MusicItem

class MusicItemSaveJob(
    private val owner: MusicLibraryManager,
    private val item: MusicItem,
) {

    suspend fun run() {
        owner.saveVideoTrack(item)
    }
}
