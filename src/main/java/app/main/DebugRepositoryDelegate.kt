/*
 * Exposes a DebugRepository through both DebugRepositoryContract and DebugRepository by forwarding
 * every member to the wrapped instance without added logic. Setters and fetches suspend exactly as
 * the wrapped ones do, and their results come back unchanged.
 */
package app.main

import app.domain.DebugRepository

class DebugRepositoryDelegate(
    private val debugRepository: DebugRepository
) : DebugRepositoryContract, DebugRepository {

    /**
     * A getter rather than a stored value, so each read asks the wrapped repository instead of
     * caching the flow at construction.
     */
    override val debugStateFlow
        get() = debugRepository.debugStateFlow

    override fun debugConfigFlow() = debugRepository.debugConfigFlow()

    override fun debugMessageFlow() = debugRepository.debugMessageFlow()

    override suspend fun setLoggingEnabled(enabled: Boolean) = debugRepository.setLoggingEnabled(enabled)

    override fun debugValuesFlow() = debugRepository.debugValuesFlow()

    override suspend fun resetDebugData() = debugRepository.resetDebugData()

    override suspend fun setDebugEnabled(enabled: Boolean) = debugRepository.setDebugEnabled(enabled)

    override suspend fun fetchDebugConfig() = debugRepository.fetchDebugConfig()

    override suspend fun setMockDataEnabled(enabled: Boolean) = debugRepository.setMockDataEnabled(enabled)

    override suspend fun setOverlayEnabled(enabled: Boolean) = debugRepository.setOverlayEnabled(enabled)

    override suspend fun getMarketingConsent() = debugRepository.getMarketingConsent()
}
