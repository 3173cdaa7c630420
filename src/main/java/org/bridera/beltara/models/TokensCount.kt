/*
 * Inline Int wrapper that gives token amounts their own type.
 */
package org.bridera.beltara.models

@JvmInline
value class TokensCount(val value:Int)
