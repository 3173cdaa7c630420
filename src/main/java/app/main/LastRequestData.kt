/*
 * Holds the inputs of one music request as a single value: name, lyrics and description with their
 * input fill types, style, vocal and singer record ids, video, generation mode, instrumental flag
 * and vocal gender. As a data class it gets equals, hashCode and copy from these fields.
 */
package app.main

import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.VideoId
import org.bridera.beltara.models.styles.StyleId

data class LastRequestData(
  val name: MusicName,
  val lyrics: MusicLyrics,
  val desc: MusicDesc,
  val styleId: StyleId,
  val vocalId: RecordId,
  val singerId: RecordId,
  val videoId: VideoId,
  val generationMode: MusicItem.GenerationMode,
  val isInstrumental: Boolean,
  val lyricsInputFillType: MusicItem.InputFillType,
  val descInputFillType: MusicItem.InputFillType,
  val vocalGender: VocalGender
)
