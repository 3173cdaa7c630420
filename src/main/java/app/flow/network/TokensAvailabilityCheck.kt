/*
 * Returns true only for a non-premium user who holds in-app tokens.
 */
package app.flow.network

import app.flow.prefs.TokensRepository

class TokensAvailabilityCheck(
    private val parent: PremiumDependencies
) {
    suspend operator fun invoke(): Boolean {
        if (parent.premiumRepository.isPremium()) return false
        // Throws ClassCastException unless tokensPrefs is a TokensRepository.
        val tokensData = (parent.tokensRepository.tokensPrefs as TokensRepository).loadTokensData()
        // A count of 0 gives false, and a count of 1 gives true.
        return tokensData.tokensInapp.value > 0
    }
}
