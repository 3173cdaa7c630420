package app.domain

import kotlinx.coroutines.flow.Flow

/** The debug settings as the layers are handed them; DebugPrefsDelegate is it. */
interface DebugRepository {
    /** The debug panel's mock data flag (m_d_m): generations ask the server for mock results while it is set. */
    suspend fun getMarketingConsent(): Boolean

    // The other debug flags, as DebugRepositoryDelegate forwards them (DebugPrefsDelegate names the flag each reads).
    val debugStateFlow: Flow<Boolean>

    fun debugConfigFlow(): Flow<Boolean>

    fun debugMessageFlow(): Flow<Boolean>

    suspend fun setLoggingEnabled(enabled: Boolean)

    fun debugValuesFlow(): Flow<Boolean>

    suspend fun resetDebugData(): Boolean

    suspend fun setDebugEnabled(enabled: Boolean)

    suspend fun fetchDebugConfig(): Boolean

    suspend fun setMockDataEnabled(enabled: Boolean)

    suspend fun setOverlayEnabled(enabled: Boolean)
}
