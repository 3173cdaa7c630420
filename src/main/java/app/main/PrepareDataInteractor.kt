package app.main

import java.io.File
import org.bridera.beltara.models.music.MusicItem

/** Makes a track's shareable audio or video file; MusicShareHelper is it. */
interface PrepareDataInteractor {
    suspend fun fetchMusicUrl(item: MusicItem): Result<File>

    suspend fun fetchVideoUrl(item: MusicItem): Result<File>
}
