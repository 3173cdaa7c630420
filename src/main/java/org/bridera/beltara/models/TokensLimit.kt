/*
 * Inline Int wrapper that keeps the token limit apart from counts and frequency.
 */
package org.bridera.beltara.models

@JvmInline
value class TokensLimit(val value:Int)
