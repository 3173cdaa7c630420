package org.bridera.beltara.models.music

/**
 * Distinct type so a style string can't be passed as another field; no value is rejected.
 */
@JvmInline
value class MusicStyle(
    val value: String
)
