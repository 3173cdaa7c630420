/*
 * Groups token counts that each default to zero; none is computed from the others.
 */
package org.bridera.beltara.models.proof

import org.bridera.beltara.models.TokensCount

data class ProofLimits(
    val total: TokensCount = TokensCount(0),
    val used: TokensCount = TokensCount(0),
    val available: TokensCount = TokensCount(0),
)
