package app.domain

import app.main.DebugRepositoryContract

/**
 * The debug settings as the layers are handed them; DebugPrefsDelegate is it. The other debug flags are
 * DebugRepositoryContract's, as DebugRepositoryDelegate forwards them (DebugPrefsDelegate names the flag each reads).
 */
interface DebugRepository : DebugRepositoryContract {
    /** The debug panel's mock data flag (m_d_m): generations ask the server for mock results while it is set. */
    suspend fun getMarketingConsent(): Boolean
}
