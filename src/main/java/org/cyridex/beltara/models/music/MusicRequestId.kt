/*
 * Wraps a request identifier, keeping it apart from other strings such as URLs.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class MusicRequestId(val value: String)
