/*
 * Builds a TokensData from the counts and premium flag the caller passes in. It fills limit and
 * frequency from TokensRepository, which gives 1 and 7 when nothing is stored.
 */
package app.flow.prefs

import org.bridera.beltara.models.ServerPrem
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.TokensData

class TokensDataBuilder(
    private val repository: TokensRepository,
) {
    /**
     * Each call makes two sequential store reads.
     */
    suspend operator fun invoke(
        subs: TokensCount, inapp: TokensCount,
        bonus: TokensCount, prem: ServerPrem
    ) : TokensData = TokensData(
        tokensSubs = subs, tokensInapp = inapp,
        tokensBonus = bonus, limit = repository.loadTokensLimit(),
        frequency = repository.loadFrequencyDay(), prem = prem,
    )
}
