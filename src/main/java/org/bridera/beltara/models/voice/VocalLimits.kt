/*
 * Holds total, used and available token counts, each defaulting to zero tokens.
 */
package org.bridera.beltara.models.voice

import org.bridera.beltara.models.TokensCount

data class VocalLimits(
    val total: TokensCount = TokensCount(0),
    val used: TokensCount = TokensCount(0),
    val available: TokensCount = TokensCount(0)
)
