/*
 * Boolean flag wrapper; when true, TokensData.getSum also counts in-app tokens.
 */
package org.cyridex.beltara.models

import kotlin.jvm.JvmInline

@JvmInline
value class ServerPrem(val value: Boolean)
