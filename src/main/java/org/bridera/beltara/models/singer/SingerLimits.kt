/*
 * Token counts for a singer: total, used and available, each zero by default.
 */
package org.bridera.beltara.models.singer

import org.bridera.beltara.models.TokensCount

data class SingerLimits(
    val total: TokensCount = TokensCount(0),
    val used: TokensCount = TokensCount(0),
    val available: TokensCount = TokensCount(0),
)
