/*
 * Wraps a numeric music identifier, kept separate from string-based generation and proof IDs.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicId(
    val value: Long,
)
