/*
 * Wraps lyrics text as a distinct type, so it cannot be passed where a name or description is
 * expected.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicLyrics(
    val value: String,
)
