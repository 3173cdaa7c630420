package app.flow.network

import app.flow.prefs.TokensRepository
import app.repository.PremiumManagerImpl
import app.repository.TokenStateRepository

class TokensAvailabilityCheck(
    private val parent: PremiumDependencies
) {
    suspend operator fun invoke(): Boolean {
        // Premium users always get false, whatever their token balance is.
        if ((parent.premiumRepository as PremiumManagerImpl).isPremium()) return false
        val tokensData = ((parent.tokensRepository.tokensSource.repository as TokenStateRepository).tokensPrefs as TokensRepository).getTokensData()
        // A zero or negative in-app balance gives false.
        return tokensData.tokensInapp > 0
    }
}
