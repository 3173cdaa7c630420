/*
 * Wraps a music title string as a distinct type.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicName(
    val value: String,
)
