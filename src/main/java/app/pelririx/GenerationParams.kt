/*
 * Holds the generation text inputs as plain Strings. A no-argument instance has empty texts, EMPTY
 * fill types and an UNSELECTED vocal gender.
 */
package app.pelririx

import org.bridera.beltara.models.music.MusicItem

data class GenerationParams(
    val description: String = "",
    val name: String = "",
    val lyrics: String = "",
    val descriptionInputFillType: MusicItem.InputFillType = MusicItem.InputFillType.EMPTY,
    val lyricsInputFillType: MusicItem.InputFillType = MusicItem.InputFillType.EMPTY,
    val vocalGender: ModelSelection = ModelSelection.UNSELECTED,
)
