/*
 * Wraps a URL string unchecked; remote and local addresses share this type.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class MusicUrl(val value: String)
