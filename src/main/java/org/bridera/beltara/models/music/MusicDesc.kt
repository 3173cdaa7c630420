/*
 * Wraps a music description string as its own type so it cannot be swapped with other strings.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicDesc(
    val value: String,
)
