/*
 * Bundles the typed inputs of one music generation request as a data class, so equality, hashing
 * and copy() work field by field. Every field is required. Unlike GenerationParams it has no
 * defaults, and its texts and ids use their own model types rather than String.
 */
package app.pelririx

import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicGenerationMode
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.VideoId
import org.bridera.beltara.models.styles.StyleId

data class GenerationParameters (
    val generationMode: MusicGenerationMode,
    val isInstrumental : Boolean,
    val name: MusicName,
    val lyrics: MusicLyrics,
    val desc: MusicDesc,
    val styleId: StyleId,
    val vocalId: RecordId,
    val singerId: RecordId,
    val videoId: VideoId,
    val lyricsInputFillType: MusicItem.InputFillType,
    val descInputFillType: MusicItem.InputFillType,
    val vocalGender: VocalGender
)
