/*
 * Wraps a URL string in its own type, kept apart from other string wrappers.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicUserName(
    val value: String
)
