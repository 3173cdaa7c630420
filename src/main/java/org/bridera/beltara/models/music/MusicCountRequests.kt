/*
 * Wraps a Long request count in a value class so it stays distinct from other Long values.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicCountRequests(
    val value: Long,
)
