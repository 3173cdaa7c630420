/*
 * Groups three token balances with a limit, a frequency and a premium flag, and sum derives the
 * total from them.
 */
package org.bridera.beltara.models

data class TokensData(
    val tokensSubs: TokensCount,//подписка
    val tokensInapp: TokensCount,//разовые пакеты
    val tokensBonus: TokensCount,//бонусные
    val limit: TokensLimit,
    val frequency: TokensFrequencyDay,
    val prem: ServerPrem
) {
    val sum: TokensCount
        get() {
            // In-app tokens count only when prem is true. For subs 5, inapp 3 and bonus 2, the sum
            // is 10, else 7.
            return if (prem.value) {
                TokensCount(tokensSubs.value+tokensInapp.value+tokensBonus.value)
            } else {
                TokensCount(tokensSubs.value+tokensBonus.value)
            }
        }
}
