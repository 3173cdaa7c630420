/*
 * Gives a user name string its own type, unboxed where the compiler allows.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class MusicUserName(val value: String)
