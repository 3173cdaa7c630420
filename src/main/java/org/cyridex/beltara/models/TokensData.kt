/*
 * Groups two token counts with a limit, a frequency and a premium flag.
 */
package org.cyridex.beltara.models

data class TokensData(
    val tokensSubs: TokensCount,
    val tokensInapp: TokensCount,
    val limit: TokensLimit,
    val frequency: TokensFrequencyDay,
    val prem: ServerPrem,
) {

    /**
     * In-app tokens count only with prem: subs 5 and inapp 3 give 8, otherwise 5.
     */
    fun getSum(): TokensCount =
        if (prem.value) TokensCount(tokensSubs.value + tokensInapp.value) else TokensCount(
            tokensSubs.value
        )
}
