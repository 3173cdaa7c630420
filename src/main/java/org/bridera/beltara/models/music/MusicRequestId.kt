package org.bridera.beltara.models.music

/**
 * Typed wrapper so request ids can't be passed as other strings.
 */
@JvmInline
value class MusicRequestId(val value: String)
