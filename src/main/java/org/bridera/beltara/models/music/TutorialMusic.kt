/*
 * Wraps a user-name string in its own type so it can't be confused with other strings.
 */
package org.bridera.beltara.models.music

/**
 * Immutable tutorial track record joining its request id and tutorial parameters to name, lyrics
 * and URLs, with value-based equality.
 */
data class TutorialMusic(
    val id: MusicRequestId,
    val vocal: TutorialParamVocal,
    val genre: TutorialParamGenre,
    val theme: TutorialParamTheme,
    val name: MusicName,
    val lyrics: MusicLyrics,
    val previewUrl: MusicUrl,
    val url: MusicUrl
)
