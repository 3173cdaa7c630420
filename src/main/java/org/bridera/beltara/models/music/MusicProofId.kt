/*
 * Wraps a proof-of-creation identifier string as a distinct type.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicProofId(
    val value: String,
)
