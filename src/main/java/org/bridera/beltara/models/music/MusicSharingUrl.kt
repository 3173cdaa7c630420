/*
 * Wraps a sharing URL string as a value class, with no checks.
 */
package org.bridera.beltara.models.music

@JvmInline
value class MusicSharingUrl(val value: String)
