/*
 * Gives a music style its own type instead of a bare String.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class MusicStyle(val value: String)
