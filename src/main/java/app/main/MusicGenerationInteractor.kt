package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.styles.StyleId

/** Song generation as the screens and workers are handed it; MusicGenerationManager is it. */
interface MusicGenerationInteractor {
    /** The generation's events: a request failed, a track is ready. */
    val generationEvents: Flow<PlaybackCallback>

    /** True while a generation request is being sent (a start made meanwhile is dropped). */
    val isGenerating: StateFlow<Boolean>

    fun startGeneration(
        name: MusicName,
        lyrics: MusicLyrics,
        desc: MusicDesc,
        styleId: StyleId,
        vocalId: String,
        singerId: String,
        videoId: String,
        generationMode: MusicItem.GenerationMode,
        isPublic: Boolean,
        lyricsInputFillType: MusicItem.InputFillType,
        descInputFillType: MusicItem.InputFillType,
        vocalGender: VocalGender,
    )

    /** Asks the server for the request's status and downloads a finished track. */
    suspend fun syncMusicItem(requestId: MusicRequestId): Result<Unit>
}
