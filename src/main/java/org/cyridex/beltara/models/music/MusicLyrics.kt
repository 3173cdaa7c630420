/*
 * Gives song lyrics their own type, so other strings cannot be passed instead.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class MusicLyrics(val value: String)
