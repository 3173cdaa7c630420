package app.flow.network

import app.domain.ContentRepository
import app.provider.ApplicationScope
import app.repository.TokenStateRepository

/**
 * Groups the scope, premium and token repositories that TokensAvailabilityCheck casts.
 */
class PremiumDependencies(
    val dispatchersProvider: ApplicationScope,
    val premiumRepository: ContentRepository,
    val tokensRepository: TokenStateRepository
) : PremiumInteractor
