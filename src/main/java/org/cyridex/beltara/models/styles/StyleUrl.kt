/*
 * Wraps a URL string. The private constructor blocks construction outside this class.
 */
package org.cyridex.beltara.models.styles

@JvmInline
value class StyleUrl private constructor(
    val value: String,
)
