/*
 * Wraps an Int token count; TokensData sums two of these in getSum.
 */
package org.cyridex.beltara.models

import kotlin.jvm.JvmInline

@JvmInline
value class TokensCount(val value: Int)
