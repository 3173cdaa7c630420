/*
 * Gives a music name its own type; any string, even empty, is accepted.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class MusicName(val value: String)
