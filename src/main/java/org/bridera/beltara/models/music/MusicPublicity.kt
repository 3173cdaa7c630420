/*
 * Wraps a Boolean flag for whether a track is public, as its own type.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicPublicity(
    val value: Boolean,
)
