/*
 * Bundles the premium manager and token state repository that TokensAvailabilityCheck reads, plus
 * a dispatchers provider.
 */
package app.flow.network

import app.di5.DispatchersProvider
import app.repository.PremiumManagerImpl
import app.repository.TokenStateRepository

class PremiumDependencies(
    val dispatchersProvider: DispatchersProvider,
    val premiumRepository: PremiumManagerImpl,
    val tokensRepository: TokenStateRepository
) : PremiumInteractor
