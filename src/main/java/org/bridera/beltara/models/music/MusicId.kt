package org.bridera.beltara.models.music

import T9.d_2

/**
 * Backed by Long; passing a MusicGenerationId (a String id) here fails to compile.
 */
@d_2
@JvmInline
value class MusicId(
    val value: Long,
)
