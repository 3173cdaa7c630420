/*
 * Wraps a style URL string, so it is a distinct type from plain strings.
 */
package org.bridera.beltara.models.styles

@JvmInline
value class StyleUrl(val value: String)
