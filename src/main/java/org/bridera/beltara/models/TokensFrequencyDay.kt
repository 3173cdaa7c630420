/*
 * Inline Int wrapper that keeps frequency apart from token counts and limits.
 */
package org.bridera.beltara.models

@JvmInline
value class TokensFrequencyDay(val value:Int)
