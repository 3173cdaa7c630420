/*
 * Wraps a style string in its own type so other strings can't be passed in its place.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicUrl(
    val value: String
)
