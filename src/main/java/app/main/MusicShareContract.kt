package app.main

import java.io.File
import org.bridera.beltara.models.music.MusicItem

/** A track's files for saving or sharing: its audio with the cover, or a video of the cover over the audio. */
interface MusicShareContract {
    suspend fun shareMusic(item: MusicItem): Result<File>

    suspend fun shareVideo(item: MusicItem): Result<File>
}
