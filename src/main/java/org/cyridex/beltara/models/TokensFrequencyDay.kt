/*
 * Int wrapper held by TokensData as frequency; no range is enforced.
 */
package org.cyridex.beltara.models

import kotlin.jvm.JvmInline

@JvmInline
value class TokensFrequencyDay(val value: Int)
