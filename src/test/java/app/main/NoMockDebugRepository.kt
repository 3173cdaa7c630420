package app.main

import app.domain.DebugRepository
import kotlinx.coroutines.flow.flowOf

/** The debug flags all off (no mock generations), as the tests hand the generation manager and the message service. */
class NoMockDebugRepository : DebugRepository {
    override suspend fun getMarketingConsent() = false
    override val debugStateFlow = flowOf(false)
    override fun debugConfigFlow() = flowOf(false)
    override fun debugMessageFlow() = flowOf(false)
    override suspend fun setLoggingEnabled(enabled: Boolean) = Unit
    override fun debugValuesFlow() = flowOf(false)
    override suspend fun resetDebugData() = false
    override suspend fun setDebugEnabled(enabled: Boolean) = Unit
    override suspend fun fetchDebugConfig() = false
    override suspend fun setMockDataEnabled(enabled: Boolean) = Unit
    override suspend fun setOverlayEnabled(enabled: Boolean) = Unit
}
