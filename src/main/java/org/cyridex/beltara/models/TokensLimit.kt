/*
 * Int wrapper held by TokensData as limit; getSum does not apply it.
 */
package org.cyridex.beltara.models

import kotlin.jvm.JvmInline

@JvmInline
value class TokensLimit(val value: Int)
