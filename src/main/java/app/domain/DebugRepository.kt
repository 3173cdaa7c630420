package app.domain

/** The debug settings as the layers are handed them; DebugPrefsDelegate is it. */
interface DebugRepository {
    /** The debug panel's mock data flag (m_d_m): generations ask the server for mock results while it is set. */
    suspend fun getMarketingConsent(): Boolean
}
