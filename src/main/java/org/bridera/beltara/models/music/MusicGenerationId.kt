/*
 * Wraps a generation identifier string, kept separate from the numeric MusicId type.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicGenerationId(
    val value: String,
)
