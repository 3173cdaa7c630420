/*
 * Bundles an id, three tutorial parameters, name, lyrics and two URLs; equality compares every
 * field.
 */
package org.cyridex.beltara.models.music

data class TutorialMusic(
    val id: MusicRequestId,
    val vocal: TutorialParamVocal,
    val genre: TutorialParamGenre,
    val theme: TutorialParamTheme,
    val name: MusicName,
    val lyrics: MusicLyrics,
    val previewUrlLocal: MusicUrl,
    val urlLocal: MusicUrl,
)
